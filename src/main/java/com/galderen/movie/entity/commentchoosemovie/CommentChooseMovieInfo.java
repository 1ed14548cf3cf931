/*
 * Holds the fields of one movie kept in CommentChooseMovieEntity.contents, with no logic.
 */
package com.galderen.movie.entity.commentchoosemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

public class CommentChooseMovieInfo extends BaseEntity {

    public int movie_type;
    public String movie_score;
    public String movie_image_url;
    /**
     * movie_id is an int here, while GetCommentDetailHeadBody takes movie ids as a list of
     * strings, so moving ids between the two needs a conversion.
     */
    public int movie_id;
    public String movie_name;
    public String movie_index;
    public int movie_vip_state;
    public int movie_status_int;
    public int seed_movie_status_int;
    public String need_seed_number_str;
    public String need_seed_desc_str;


}
