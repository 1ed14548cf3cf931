/*
 * Holds a movie's detail record: descriptive text, image URLs, season and episode lists, download
 * sources, playback marks and product options, all as public mutable fields. It extends
 * BasePumpkinData, implements its accessors by returning the matching fields, and derives the two
 * small-video checks from seed_movie_status_int and exchange_status_int. The nested types for
 * download sources, resolutions, seasons and episodes are reused by MovieSeasonResult and
 * RecommendMovieList.
 */
package com.galderen.movie.entity.videodetail;

import com.welrafen.entity.BasePumpkinData;

import java.io.Serializable;
import java.util.List;

public class MovieDetailEntity extends BasePumpkinData implements Serializable {

    public int movie_type;
    public String movie_name;
    public long movie_duration;
    public int movie_id;
    public String movie_name_english;
    public String movie_horizontal_pic_str;
    public String movie_category;
    public String movie_degree;
    public int movie_number;
    public String movie_title;
    public String movie_country;
    public String movie_dark;
    public String movie_year;
    public String movie_director;
    public String movie_actor;
    public String movie_download_image_url;
    public String movie_cover_image_url;
    public String movie_image_url;
    public String movie_thumbnail;
    public String movie_desc;
    public int movie_download_state;
    public String movie_score;
    public int exchange_status_int;
    public String play_desc;
    public String goods_key;
    public int movie_reservation_status;
    public String movie_reservation_num;
    public String movie_reservation_date;
    public String movie_reservation_desc;
    public int seed_movie_status_int;
    public String trailler_id;
    public int is_user_favorite;
    /**
     * These elements are MovieUrlResult's non-static inner class, so each one is tied to a
     * MovieUrlResult instance.
     */
    public List<MovieUrlResult.MovieDotEntity> movie_url_dot;
    public List<MovieDownloadEntity> movie_download_url_list;
    public List<MovieSeasonEntity> movie_season_list;
    public int movie_season_is_show;
    public String movie_season_number;
    public List<DemandMovieType> demand_movie_type_list;
    // 点赞标志
    public int user_movie_like;
    public boolean isShowPlayIcon;
    public String movie_season_number_str;
    public String need_seed_number_str;
    public String need_seed_desc_str;
    public String effect_time_desc;

    /**
     * Starts isShowPlayIcon at false; every other field keeps Java's default of zero, false or
     * null until it is set.
     */
    public MovieDetailEntity() {
        isShowPlayIcon = false;
    }

    /**
     * True only when seed_movie_status_int is non-zero and exchange_status_int is anything but 1.
     * For example, seed 2 with exchange 0 gives true, and seed 2 with exchange 1 gives false; seed
     * 0 gives false whatever exchange holds.
     */
    @Override
    public boolean isSmallVideoData() {
        if (seed_movie_status_int != 0 && exchange_status_int != 1) {
            return true;
        }
        return false;
    }

    /**
     * Splits the non-zero seed case with isSmallVideoData: seed 2 with exchange 1 gives true here
     * and false there. At most one of the two is true, and both are false when seed is 0.
     */
    @Override
    public boolean isSmallVideoDataAndHasMovie() {
        if (seed_movie_status_int != 0 && exchange_status_int == 1) {
            return true;
        }
        return false;
    }

    /**
     * Returns a new, empty MovieSeasonEntity on each call; nothing is taken from
     * movie_season_list.
     */
    public MovieSeasonEntity getMovieSeasonEntity() {
        return new MovieSeasonEntity();
    }

    @Override
    public int getMovieType() {
        return movie_type;
    }

    @Override
    public String getMovieName() {
        return movie_name;
    }

    @Override
    public long getMovieDuration() {
        return movie_duration;
    }

    @Override
    public int getMovieId() {
        return movie_id;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing MovieDetailEntity and keeps a
     * reference to it, which is serialized along with the instance.
     */
    public class MovieDownloadEntity implements Serializable{

        public String media_cid;
        public int movie_id;
        public String media_title;
        public int media_type;
        public String media_name;
        public String media_url;
        public String cdn_key;
        public String media_ckey;
        public int default_rate;
        public String media_resolution;
        public String media_rate;
    }

    public class MovieDownloadRate implements Serializable{
        public String media_name;
        public String media_resolution;
    }

    /**
     * Static nested season record whose current, total and updated episode numbers are kept both
     * as ints and as display strings, set independently, along with its episode list and download
     * resolutions.
     */
    public static class MovieSeasonEntity implements Serializable {
        public int movie_season_now_number;
        public int movie_id;
        public String movie_name;
        public List<MovieSeriesEntity> movie_series_list;
        public int movie_total_number;
        public int movie_update_number;
        public String movie_total_number_str;
        public String movie_update_number_str;
        public String movie_season_now_number_str;
        public String play_desc;
        public List<MovieDownloadRate> movie_download_resolution_list;

        /**
         * Like getMovieSeasonEntity, this returns a fresh empty MovieSeriesEntity rather than an
         * element of movie_series_list.
         */
        public MovieSeriesEntity getMovieSeriesEntity() {
            return new MovieSeriesEntity();
        }
    }

    /**
     * Static nested episode record with its own download sources and time marks; no method shown
     * here reads or writes isPlay.
     */
    public static class MovieSeriesEntity implements Serializable {

        public int movie_id;
        public String movie_image_url;
        public int movie_number;
        public int movie_download_state;
        public long movie_duration;
        public String movie_number_str;
        public List<MovieDownloadEntity> movie_download_url_list;
        public List<MovieUrlResult.MovieDotEntity> movie_url_dot;
        public boolean isPlay;

        /**
         * Prints the lists through their elements' toString; MovieDownloadEntity has no override,
         * so its elements show as a class name and hash code.
         */
        @Override
        public String toString() {
            return "MovieSeriesEntity{" +
                    "movie_id=" + movie_id +
                    ", movie_image_url='" + movie_image_url + '\'' +
                    ", movie_number=" + movie_number +
                    ", movie_download_state=" + movie_download_state +
                    ", movie_duration=" + movie_duration +
                    ", movie_number_str='" + movie_number_str + '\'' +
                    ", movie_download_url_list=" + movie_download_url_list +
                    ", movie_url_dot=" + movie_url_dot +
                    ", isPlay=" + isPlay +
                    '}';
        }
    }
}
