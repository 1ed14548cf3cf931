package com.galderen.movie.entity.history;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * One play record, as the history list answers it and as the player keeps it locally (a LitePal
 * model: the History table). play_length is in milliseconds, movie_duration in seconds; for a
 * series the season and episode fields say where play stopped. isNeedUpload is 1 once the record
 * went to the server, 0 while it waits for the network.
 */
public class History extends BaseEntity {
    public int user_id;
    public int movie_id;
    public String movie_name;
    public String movie_image_url;
    public String movie_cover_image_url;
    public String movie_country;
    public String movie_year;
    public String movie_score;
    public String movie_index;
    public int movie_type;
    public long movie_duration;
    public long play_length;
    public String play_time;
    public int movie_season_id;
    public int movie_season_index;
    public String movie_season_index_str;
    public int movie_season_is_show;
    public int movie_season_series_id;
    public int movie_season_series_index;
    public String movie_season_series_index_str;
    public int movie_total_number;
    public int movie_update_number;
    public int seed_movie_status_int;
    public String need_seed_desc_str;
    public int isNeedUpload;
}
