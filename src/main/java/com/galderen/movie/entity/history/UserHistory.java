package com.galderen.movie.entity.history;

import java.io.Serializable;

/**
 * The play record request body and message content: where movie_id stopped (play_length, as
 * text) at movie_url; state 1 records it, 0 deletes it.
 */
public class UserHistory implements Serializable {
    public int user_id;
    public int movie_id;
    public int movie_season_id;
    public int movie_season_index;
    public int movie_season_series_id;
    public int movie_season_series_index;
    public long movie_duration;
    public String movie_url;
    public String start_time;
    public String play_length;
    public int state;
}
