/*
 * Represents one category item as public fields, mostly strings, on top of BasePumpkinData. Four
 * overrides expose movie_type, movie_name, movie_duration and movie_id through the getMovieType,
 * getMovieName, getMovieDuration and getMovieId methods inherited from the base type. This lets
 * code that only knows the base type read these fields. Counts such as clip_watch_count and
 * clip_comment_count are kept as strings, not numbers.
 */
package com.galderen.movie.entity.renew;

import com.welrafen.entity.BasePumpkinData;

public class RenewCategoryDetail extends BasePumpkinData {

    /**
     * movie_id
     */
    public int movie_id;
    /**
     * movie_name
     */
    public String movie_name;
    /**
     * movie_cover_image_url
     */
    public String movie_cover_image_url;
    /**
     * movie_horizontal_pic_str
     */
    public String movie_horizontal_pic_str;
    /**
     * is_user_favorite
     */
    public int is_user_favorite;
    /**
     * movie_introduce_str
     */
    public String movie_introduce_str;
    /**
     * clip_watch_count
     */
    public String clip_watch_count;
    /**
     * movie_category
     */
    public String movie_category;
    /**
     * movie_score
     */
    public String movie_score;
    /**
     * movie_degree
     */
    public String movie_degree;
    /**
     * movie_title
     */
    public String movie_title;
    /**
     * movie_status_int
     */
    public int movie_status_int;
    /**
     * movie_duration
     */
    public int movie_duration;
    /**
     * pic_backgroud_color
     */
    public String pic_backgroud_color;
    /**
     * clip_comment_count
     */
    public String clip_comment_count;
    /**
     * movie_desc
     */
    public String movie_desc;
    /**
     * movie_type
     */
    public int movie_type;
    /**
     * movie_actor
     */
    public String movie_actor;
    /**
     * clip_share_count
     */
    public String clip_share_count;
    /**
     * movie_country
     */
    public String movie_country;
    /**
     * categoryId
     */
    public String categoryId;
    /**
     * movie_year
     */
    public String movie_year;
    /**
     * movie_director
     */
    public String movie_director;
    /**
     * prevue_title_pic_str
     */
    public String prevue_title_pic_str;
    /**
     * trailler_id
     */
    public String trailler_id;
    /**
     * movie_introduce_pic_str
     */
    public String movie_introduce_pic_str;

    // 下面的是本次记录的内容 :
    /***
     *  本地字段是长视频，短视频这里用来标识（通用）是short Vide
     */
    public int item_type;

    /***
     *  播放的时间点
     */
    public int watchPosition;

    /***
     *  更新头顶时间
     */
    public long watchHistory;

    /**
     * Returns the raw movie_type with no mapping, so an unset value reads as 0.
     */
    @Override
    public int getMovieType() {
        return movie_type;
    }

    /**
     * Returns movie_name, not movie_title, which is a separate field.
     */
    @Override
    public String getMovieName() {
        return movie_name;
    }

    /**
     * Widens the int movie_duration to long, so 5400 becomes 5400L, with no unit conversion.
     */
    @Override
    public long getMovieDuration() {
        return movie_duration;
    }

    /**
     * Reads movie_id directly; no other id source exists in this class.
     */
    @Override
    public int getMovieId() {
        return movie_id;
    }
}
