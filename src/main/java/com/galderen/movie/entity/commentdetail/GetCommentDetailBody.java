/*
 * Serializable holder of paging fields plus user and comment ids. Every int starts at 0 until it
 * is set.
 */
package com.galderen.movie.entity.commentdetail;

import java.io.Serializable;

public class GetCommentDetailBody implements Serializable {
    public int user_id;
    public String comment_id;
    public int page_number;
    public int page_count;
}
