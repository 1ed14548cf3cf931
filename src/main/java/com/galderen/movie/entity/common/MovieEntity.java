/*
 * Serializable pair of int ids plus a state. Because state is an Integer, it can be null, whereas
 * the ids default to 0.
 */
package com.galderen.movie.entity.common;

import java.io.Serializable;

public class MovieEntity implements Serializable {

    public int user_id;
    public int movie_id;
    public Integer state;

}
