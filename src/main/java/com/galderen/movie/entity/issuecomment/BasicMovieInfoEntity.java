/*
 * Holds basic movie details: name, image, director, actor, score and a status code. Unlike its
 * sibling classes it does not extend BaseEntity.
 */
package com.galderen.movie.entity.issuecomment;

public class BasicMovieInfoEntity {
    public String movie_name;
    public String movie_image_url;
    public String movie_director;
    public String movie_actor;
    public String movie_score;
    public int movie_status_int;
}
