/*
 * A serializable feedback record holding a user id, phone, content, remark and a satisfaction
 * score in public fields.
 */
package com.galderen.movie.entity;

import java.io.Serializable;

public class FeedBack implements Serializable {
    private static final long serialVersionUID = -8533038895400772202L;

    public int user_id;
    public String phone;
    public String content;
    public String remark;
    public int satisfaction;
}
