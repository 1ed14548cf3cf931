/*
 * Serializable holder of user, comment and movie id fields, together with paging values and a
 * nested sort option.
 */
package com.galderen.movie.entity.commentdetail;

import java.io.Serializable;
import java.util.List;

public class GetCommentDetailHeadBody implements Serializable {
    public int user_id;
    public String comment_id;
    public List<String> movie_id;
    public SortBean sort;
    public int page_number;
    public int page_count;

    /**
     * SortBean is a static nested class, so it can be created without an outer instance. Its only
     * field is create_date, which starts at 0.
     */
    public static class SortBean {
        public int create_date;
    }
}
