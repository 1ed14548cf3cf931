package com.welrafen.entity;

import com.welrafen.vd.PumpkinDataSource;

/**
 * What a player page needs about one item. BasePumpkinData derives isSeries from getMovieType.
 */
public interface PumpkinDataInterface {

    /**
     * 电影类型 （电影、电视剧）
     */
    int getMovieType();

    /**
     * 电影ID
     */
    int getMovieId();

    /**
     * 电影名字
     */
    String getMovieName();

    /**
     * 电影时长
     */
    long getMovieDuration();

    /**
     * 是否是电视剧
     */
    boolean isSeries();

    /**
     * 是否是短视频播放页数据
     *
     * @return boolean
     */
    boolean isSmallVideoData();

    /**
     * 是否是短视频播放页数据，同时有关联的影片
     *
     * @return boolean
     */
    boolean isSmallVideoDataAndHasMovie();

    /**
     * 获取播放器数据信息
     *
     * @return PumpkinDataSource
     */
    PumpkinDataSource getPumpkinDataSource();
}
