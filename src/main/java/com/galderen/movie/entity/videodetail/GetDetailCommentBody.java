/*
 * Request body for one page of a movie's comments, where user_id is an int while movie_id is a
 * string.
 */
package com.galderen.movie.entity.videodetail;

import java.io.Serializable;

public class GetDetailCommentBody implements Serializable {

    public int user_id;
    public String movie_id;
    public int page_number;
    public int page_count;
}
