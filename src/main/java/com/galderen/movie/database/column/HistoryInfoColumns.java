/*
 * Names the columns of the history_movie_tab watch-history table and assembles its CREATE TABLE IF
 * NOT EXISTS statement for DataBaseHelper's onCreate. Older files gain columns through the upgrade
 * steps: versions 7, 8, 9 and 12 add the season strings, duration, cover image and seed columns
 * under these names after checking that each is absent. A new column therefore has to appear both
 * here and in a guarded upgrade step, so that new and upgraded files end up alike.
 */
package com.galderen.movie.database.column;

import android.provider.BaseColumns;

/**
 * 观影历史数据库常量
 */
public class HistoryInfoColumns implements BaseColumns {

    public final static String TABLE = "history_movie_tab";

    /**
     * Defaults to 0, so a row inserted without a user holds 0.
     */
    public final static String HISTORY_USER_ID = "user_id";  //用户id

    public final static String HISTORY_MOVIE_ID = "movie_id";  //电影id

    /**
     * Declared as "Long", which SQLite reads as NUMERIC affinity, so whole-number progress values
     * are kept as integers.
     */
    public final static String HISTORY_PLAY_LENGTH = "play_length";  //用户观看电影的进度

    public final static String HISTORY_MOVIE_SEASON_INDEX = "movie_season_index";  //电影的季号-第几季
    /**
     * The _STR forms are TEXT columns that sit beside the integer index columns. The version 7
     * upgrade adds them to older files.
     */
    public final static String HISTORY_MOVIE_SEASON_INDEX_STR = "movie_season_index_str";  //电影的季号-第几季

    public final static String HISTORY_MOVIE_SEASON_ID = "movie_season_id";  //电影的季id

    public final static String HISTORY_MOVIE_SEASON_SERIES_ID = "movie_season_series_id";  //电影的季下的剧集的id

    public final static String HISTORY_MOVIE_SEASON_SERIES_INDEX = "movie_season_series_index";  //电影的季下的剧集的序号

    public final static String HISTORY_MOVIE_SEASON_SERIES_INDEX_STR = "movie_season_series_index_str";  //电影的季下的剧集的序号

    public final static String HISTORY_MOVIE_NAME = "movie_name";  //电影名字

    public final static String HISTORY_MOVIE_IMAGE_URL = "movie_image_url";    //电影图片地址

    public final static String HISTORY_MOVIE_TYPE = "movie_type"; //映片的类型，0为电影，1为电视剧

    public final static String HISTORY_MOVIE_COUNTRY = "movie_country";   //电影国家

    public final static String HISTORY_MOVIE_YEAR = "movie_year"; //电影年份

    public final static String HISTORY_MOVIE_TOTAL_NUMBER = "movie_total_number"; //如果为电视剧时，电视剧总共的集数

    public final static String HISTORY_MOVIE_UPDATE_NUMBER = "movie_update_number"; //如果为电视剧时，电视剧已经更新到第几集了

    /**
     * A mixed-case name. SQLite matches column names without regard to case, so queries may spell
     * it either way.
     */
    public final static String HISTORY_IS_NEED_UPLOAD = "isNeedUpload"; //是否需要上传

    public final static String HISTORY_MOVIE_INDEX = "movie_index"; //电影观看到的进度条

    /**
     * Defaults to 1, both here and in the version 7 upgrade step.
     */
    public final static String HISTORY_MOVIE_SEASON_IS_SHOW = "movie_season_is_show"; //电影的季是否显示-是否有效

    public final static String HISTORY_MOVIE_DURATION = "movie_duration"; //电影观看到的进度条时间

    /**
     * Kept as TEXT, so the stored time has whatever form the writer supplies.
     */
    public final static String HISTORY_PLAY_TIME = "play_time"; //电影观看时间

    public final static String HISTORY_MOVIE_COVER_IMAGE_URL = "movie_cover_image_url";    //电影封面图片地址

    public final static String HISTORY_NEED_SEED_NUMBER_STR = "need_seed_number_str";    //电影的彩种数量
    public final static String HISTORY_NEED_SEED_DESC_STR = "need_seed_desc_str";    //电影的彩种数量描述

    /**
     * Built once when the class loads. The last column, HISTORY_NEED_SEED_DESC_STR, has no
     * trailing comma before ");".
     */
    public final static StringBuffer historyInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(").append(BaseColumns._ID)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ").append(HISTORY_USER_ID).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_ID).append(" INTEGER DEFAULT 0, ").append(HISTORY_PLAY_LENGTH).append(" Long DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_INDEX).append(" INTEGER DEFAULT 0, ").append(HISTORY_MOVIE_SEASON_ID).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_SERIES_ID).append(" INTEGER DEFAULT 0, ").append(HISTORY_MOVIE_SEASON_SERIES_INDEX).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_NAME).append(" TEXT, ").append(HISTORY_MOVIE_IMAGE_URL).append(" TEXT, ").append(HISTORY_MOVIE_INDEX).append(" TEXT, ")
            .append(HISTORY_MOVIE_TYPE).append(" INTEGER DEFAULT 0, ").append(HISTORY_MOVIE_COUNTRY).append(" TEXT, ")
            .append(HISTORY_MOVIE_YEAR).append(" TEXT, ").append(HISTORY_MOVIE_TOTAL_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_UPDATE_NUMBER).append(" INTEGER DEFAULT 0, ").append(HISTORY_IS_NEED_UPLOAD).append(" INTEGER DEFAULT 0, ")
            .append(HISTORY_MOVIE_SEASON_INDEX_STR).append(" TEXT, ").append(HISTORY_MOVIE_SEASON_SERIES_INDEX_STR).append(" TEXT, ")
            .append(HISTORY_MOVIE_SEASON_IS_SHOW).append(" INTEGER DEFAULT 1, ").append(HISTORY_MOVIE_DURATION).append(" LONG DEFAULT 0, ")
            .append(HISTORY_PLAY_TIME).append(" TEXT, ").append(HISTORY_MOVIE_COVER_IMAGE_URL).append(" TEXT, ")
            .append(HISTORY_NEED_SEED_NUMBER_STR).append(" TEXT, ")
            .append(HISTORY_NEED_SEED_DESC_STR).append(" TEXT ")
            .append(");");


}
