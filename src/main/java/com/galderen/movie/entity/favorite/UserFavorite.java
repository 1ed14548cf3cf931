package com.galderen.movie.entity.favorite;

import java.io.Serializable;

/**
 * The collect request body and message content: state 1 collects movie_id, 0 removes it.
 */
public class UserFavorite implements Serializable {
    public int user_id;
    public int movie_id;
    public int state;
}
