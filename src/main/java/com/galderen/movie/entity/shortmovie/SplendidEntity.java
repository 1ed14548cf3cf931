/*
 * Adapts a short-video item to the accessors of BaseRenewVideoEntity so it can be read the same
 * way as other video entries. Some overrides pass inherited fields straight through, while others
 * substitute the short-video fields declared here. The description, country, seed description,
 * trailer id and size text come from those fields, and the image falls back to short_video_image.
 */
package com.galderen.movie.entity.shortmovie;

import android.text.TextUtils;

import com.galderen.movie.entity.renew.BaseRenewVideoEntity;

public class SplendidEntity extends BaseRenewVideoEntity {

    public int short_video_id;
    public String short_video_image;
    public String short_video_size;
    public String short_video_name;
    public int short_video_play_count;
    public String short_video_index;
    public int initial_play_count;
    public String country;
    public String desc_button;
    public String short_video_duration;

    public boolean isShow = true;
    public int movie_type;
    public int netTag = 0;
    public long playLength;

    @Override
    public int getMovie_id() {
        return movie_id;
    }

    @Override
    public String getMovie_name() {
        return movie_name;
    }

    @Override
    public String getMovie_image_url() {
        // Uses the inherited movie_image_url when it is non-empty, otherwise short_video_image;
        // TextUtils.isEmpty treats both null and "" as empty.
        return TextUtils.isEmpty(movie_image_url) ? short_video_image : movie_image_url;
    }

    @Override
    public String getMovie_country() {
        return country;
    }

    @Override
    public String getMovie_year() {
        return movie_year;
    }

    @Override
    public String getMovie_desc() {
        // The description is the short video's name, not an inherited movie description.
        return short_video_name;
    }

    @Override
    public String getMovie_degree() {
        return movie_degree;
    }

    @Override
    public int getMovie_status_int() {
        return movie_status_int;
    }

    @Override
    public String getNeed_seed_number_str() {
        return need_seed_number_str;
    }

    @Override
    public String getNeed_seed_desc_str() {
        // The seed description text comes from desc_button rather than from an inherited field.
        return desc_button;
    }

    @Override
    public int getSeed_movie_status_int() {
        return seed_movie_status_int;
    }

    @Override
    public int getExchange_status_int() {
        return exchange_status_int;
    }

    @Override
    public String getTrailler_id() {
        // The trailer id is the numeric short_video_id as text, so 42 becomes "42".
        return String.valueOf(short_video_id);
    }



    @Override
    public String getMovie_category() {
        return movie_category;
    }

    @Override
    public String getMovieName() {
        return movie_name;
    }

    @Override
    public int getMovieId() {
        return movie_id;
    }

    @Override
    public String getMediaSizeStr() {
        // Appends a unit suffix to the stored size text, so "35" becomes "35M".
        return short_video_size + "M";
    }

    @Override
    public int getMovieType() {
        // Returns a constant 0; the movie_type field declared above is not read here, and
        // getMovieDuration likewise ignores playLength.
        return 0;
    }

    @Override
    public long getMovieDuration() {
        return 0;
    }
}
