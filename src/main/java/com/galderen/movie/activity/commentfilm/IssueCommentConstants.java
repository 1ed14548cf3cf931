/*
 * Int tags that onFailed compares to tell which request failed.
 */
package com.galderen.movie.activity.commentfilm;

public class IssueCommentConstants {
    public static final int GET_COMMENT_PIC_TAG = 0;
    public static final int GET_COMMENT_CONTENT_TAG = 1;
    public static final int GET_BASE_DETAIL_TAG = 2;
}
