package com.galderen.movie.entity.prevuemovie;

import com.galderen.vcinemalibrary.base.BaseEntity;

/***
 *   预告片详情
 **/
public class PrevueMovie extends BaseEntity {
    /**
     * prevue_id
     */
    public String prevue_id;

    /**
     * movie_index
     */
    public String movie_index;
    /**
     * movie_type
     */
    public int movie_type;
    /**
     * movie_reservation_status
     */
    public int movie_reservation_status;
    /**
     * movie_title
     */
    public String movie_title;
    /**
     * movie_name
     */
    public String movie_name;
    /**
     * movie_desc
     */
    public String movie_desc;
    /**
     * movie_reservation_date
     */
    public String movie_reservation_date;
    /**
     * movie_reservation_num
     */
    public String movie_reservation_num;
    /**
     * movie_reservation_desc
     */
    public String movie_reservation_desc;
    /**
     * movie_score
     */
    public String movie_score;
    /**
     * prevue_pic_str
     */
    public String prevue_pic_str;

    /**
     * movie_id
     */
    public int movie_id;

    /***
     *  本地字段是长视频，短视频这里用来标识（通用）是short Vide
     */
    public int item_type;

    /**
     * movie_cover_image_url
     */
    public String movie_cover_image_url;

    /***
     *  影片的总时长
     */
    public int movie_duration;

    /***
     *  播放的时间点
     */
    public int watchPosition;

    /***
     *  更新头顶时间
     */
    public long watchHistory;
}
