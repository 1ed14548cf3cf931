/*
 * Holds six int codes, 0 through 5, naming comment-detail actions; each value must stay distinct
 * so they can be told apart.
 */
package com.galderen.movie.activity.commentdetail;

public class CommentDetailContants {

    public static final int GET_ADD_COMMENT = 0;
    public static final int GET_DEL_COMMENT = 1;
    public static final int REPORT_COMMENT = 2;
    public static final int ATTENTION = 3;
    public static final int ADD_COMMENT = 4;
    public static final int DEL_COMMENT = 5;

}
