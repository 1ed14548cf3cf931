/*
 * Models one home-screen section and its items. HomeEntity holds the section's category fields and
 * its HomeDetailEntity items. It also holds optional lists of upcoming, history and favorite
 * entries, plus a page counter. HomeDetailEntity adds its own display fields to the ones it
 * inherits from BaseRenewVideoEntity. It implements that class's accessors, mostly by returning a
 * field directly, though a few read differently named fields or return a constant.
 */
package com.galderen.movie.entity.home;

import com.galderen.movie.entity.favorite.Favorite;
import com.galderen.movie.entity.history.History;
import com.galderen.movie.entity.renew.BaseRenewVideoEntity;
import com.galderen.movie.entity.upcoming.UpComing;
import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeEntity extends BaseEntity {
    public String category_id;
    public String category_name;
    public int category_type;
    public String category_index;
    public String category_page_code;
    public List<HomeDetailEntity> contents;
    public int classification_type;
    public List<UpComing> upComings;
    public List<History> historyList;
    public List<Favorite> favoriteList;
    /**
     * Starts at 0 for every new instance and nothing in this class changes it, so any paging code
     * must update it itself.
     */
    public int pageNum = 0;


    /**
     * A non-static inner class, so each instance needs an enclosing HomeEntity and keeps a
     * reference to it.
     */
    public class HomeDetailEntity extends BaseRenewVideoEntity{
        public String prevue_id;
        public String category_id;
        public String category_index;
        public String category_name;
        public String category_image_url;
        public String category_page_code;
        public int category_type;
        public String banner_image_url;        // Banner的图片URL
        public String banner_index;
        public int movie_reservation_status; // 电影是否预售，预租中
        public String media_size;
        public int movie_total_number;
        public int movie_update_number;
        public String movie_title;
        public String movie_score;
        public int movie_type;
        public String preview_button_desc;

        /*专属字段*/
        public String movie_reservation_date_desc;

        /**
         * Fields such as movie_id, movie_name and movie_country are not declared here, so they
         * come from BaseRenewVideoEntity.
         */
        @Override
        public int getMovie_id() {
            return movie_id;
        }

        @Override
        public String getMovie_name() {
            return movie_name;
        }

        /**
         * Returns the horizontal picture field rather than a field named movie_image_url, so
         * callers of this accessor get the wide image.
         */
        @Override
        public String getMovie_image_url() {
            return movie_horizontal_pic_str;
        }

        @Override
        public String getMovie_country() {
            return movie_country;
        }

        @Override
        public String getMovie_year() {
            return movie_year;
        }

        @Override
        public String getMovie_desc() {
            return movie_desc;
        }

        @Override
        public String getMovie_degree() {
            return movie_degree;
        }

        @Override
        public int getMovie_status_int() {
            return movie_status_int;
        }

        /**
         * Always returns 0, because no duration field is read here.
         */
        @Override
        public long getMovieDuration() {

            return 0;
        }

        @Override
        public String getNeed_seed_number_str() {
            return need_seed_number_str;
        }

        @Override
        public String getNeed_seed_desc_str() {
            // Returns preview_button_desc, so the button text set on this item is what callers see
            // as the seed description.
            return preview_button_desc;
        }

        @Override
        public int getSeed_movie_status_int() {
            return seed_movie_status_int;
        }

        @Override
        public int getExchange_status_int() {
            return exchange_status_int;
        }

        /**
         * Returns prevue_id, so the trailer id comes from this class's own field.
         */
        @Override
        public String getTrailler_id() {
            return prevue_id;
        }

        @Override
        public String getMovie_category() {
            return movie_category;
        }

        @Override
        public int getMovieType() {
            return movie_type;
        }

        @Override
        public String getMovieName() {
            return movie_name;
        }

        /**
         * Returns the same movie_id as getMovie_id, so both accessor names give equal results.
         */
        @Override
        public int getMovieId() {
            return movie_id;
        }

        @Override
        public String getMediaSizeStr() {

            return media_size;
        }

    }

}
