/*
 * Abstract base for movie list items that adds public movie fields and their setters to
 * BasePumpkinData. Subclasses must supply the getters for most fields, so each subclass decides
 * which field a getter reads. Only movie_index, movie_horizontal_pic_str and short_video_play_url
 * have concrete getters here. Because the fields are public, code can also read or write them
 * directly, bypassing any overriding getter or setter. Every instance reports itself as
 * small-video data unless a subclass overrides isSmallVideoData.
 */
package com.galderen.movie.entity.renew;

import com.welrafen.entity.BasePumpkinData;

public abstract class BaseRenewVideoEntity extends BasePumpkinData {
    public int movie_id;
    public String movie_name;
    public String movie_image_url;
    public String movie_country;
    public String movie_year;
    public String movie_desc;
    public String movie_degree;
    public int movie_status_int;
    public String need_seed_number_str;
    public String need_seed_desc_str;
    public int seed_movie_status_int;
    public int exchange_status_int;

    public String trailler_id;

    public String movie_category;

    public String movie_index;
    public String movie_horizontal_pic_str;
    public String short_video_play_url;

    public String getMovie_index() {
        return movie_index;
    }

    public void setMovie_index(String movie_index) {
        this.movie_index = movie_index;
    }

    public String getMovie_horizontal_pic_str() {
        return movie_horizontal_pic_str;
    }

    public void setMovie_horizontal_pic_str(String movie_horizontal_pic_str) {
        this.movie_horizontal_pic_str = movie_horizontal_pic_str;
    }

    public String getShort_video_play_url() {
        return short_video_play_url;
    }

    public void setShort_video_play_url(String short_video_play_url) {
        this.short_video_play_url = short_video_play_url;
    }

    /**
     * Declared abstract so a subclass may map the getter to another field, while the setter below
     * still writes movie_id directly.
     */
    public abstract int getMovie_id();

    public abstract String getMovie_name();

    public abstract String getMovie_image_url();

    public void setMovie_id(int movie_id) {
        this.movie_id = movie_id;
    }

    public void setMovie_name(String movie_name) {
        this.movie_name = movie_name;
    }

    public void setMovie_image_url(String movie_image_url) {
        this.movie_image_url = movie_image_url;
    }

    public void setMovie_country(String movie_country) {
        this.movie_country = movie_country;
    }

    public void setMovie_year(String movie_year) {
        this.movie_year = movie_year;
    }

    public void setMovie_desc(String movie_desc) {
        this.movie_desc = movie_desc;
    }

    public void setMovie_degree(String movie_degree) {
        this.movie_degree = movie_degree;
    }

    public void setMovie_status_int(int movie_status_int) {
        this.movie_status_int = movie_status_int;
    }

    public void setNeed_seed_number_str(String need_seed_number_str) {
        this.need_seed_number_str = need_seed_number_str;
    }

    public void setNeed_seed_desc_str(String need_seed_desc_str) {
        this.need_seed_desc_str = need_seed_desc_str;
    }

    public void setSeed_movie_status_int(int seed_movie_status_int) {
        this.seed_movie_status_int = seed_movie_status_int;
    }

    public void setExchange_status_int(int exchange_status_int) {
        this.exchange_status_int = exchange_status_int;
    }

    public void setTrailler_id(String trailler_id) {
        this.trailler_id = trailler_id;
    }

    public void setMovie_category(String movie_category) {
        this.movie_category = movie_category;
    }

    /**
     * Like the abstract getters above, these leave the source field to the subclass, so storing a
     * value through the matching setter does not guarantee this getter returns it.
     */
    public abstract String getMovie_country();

    public abstract String getMovie_year();

    public abstract String getMovie_desc();

    public abstract String getMovie_degree();

    public abstract int getMovie_status_int();

    public abstract String getNeed_seed_number_str();

    public abstract String getNeed_seed_desc_str();

    public abstract int getSeed_movie_status_int();

    public abstract int getExchange_status_int();

    public abstract String getTrailler_id();

    public abstract String getMovie_category();

    /**
     * Fixed to true for this class and for every subclass that does not override it.
     */
    @Override
    public boolean isSmallVideoData() {
        return true;
    }


    /**
     * Returns an empty string here, so a subclass that has a size value must override this to
     * expose it.
     */
    public String getMediaSizeStr(){
        return "";
    }
}
