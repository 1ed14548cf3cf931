package com.galderen.movie.entity.favorite;

import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * One collected movie, as the favourites list answers it and as it is kept locally (a LitePal
 * model: the Favorite table, one row per movie_id through saveOrUpdate("movie_id = ?")).
 */
public class Favorite extends BaseEntity {
    public int movie_id;
    public String movie_name;
    public String movie_name_english;
    public String movie_title;
    public String movie_image_url;
    public String movie_cover_image_url;
    public String movie_director;
    public String movie_actor;
    public String movie_dark;
    public String movie_country;
    public String movie_year;
    public String movie_desc;
    public String movie_score;
    public String movie_index;
    public long movie_duration;
    public int movie_type;
    public int seed_movie_status_int;
    public String need_seed_desc_str;
}
