/*
 * Holds user ids, comment ids and a type int. Unlike the other body classes here, it is not
 * Serializable.
 */
package com.galderen.movie.entity.commentlike;

public class GetCommentLikeBody {


    public int movie_comment_user_id;
    public int praise_user_id;

    public String movie_comment_id;
    public String comment_response_id;
    public int comment_response_user_id;
    public int type;
}
