/*
 * Top-level report body holding an id, an int type and nested report details.
 */
package com.galderen.movie.entity.report;

import java.io.Serializable;

public class GetReportBody implements Serializable {
   public String _id;
   public int type;
   public GetReportBodyEntity inform_contents;
}
