/*
 * Report details: text in infrom_content, a list of type strings, and a user id.
 */
package com.galderen.movie.entity.report;

import java.io.Serializable;
import java.util.List;

public class GetReportBodyEntity implements Serializable {
    public String infrom_content;
    public List<String> inform_type;
    public int user_id ;
}
