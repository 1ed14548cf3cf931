/*
 * Names the columns of the favorite_movie_tab table and assembles its CREATE TABLE IF NOT EXISTS
 * statement, which DataBaseHelper runs in onCreate. The upgrade steps for versions 9 and 12 add
 * FAVORITE_MOVIE_COVER_IMAGE_URL and the two seed columns to older files under these same names,
 * checking first that each one is absent.
 */
package com.galderen.movie.database.column;

import android.provider.BaseColumns;

/**
 * 收藏电影数据库常量
 */
public class FavoriteInfoColumns implements BaseColumns {

    /**
     * Used as FavoriteInfoColumns.TABLE by the version 12 upgrade. The version 9 step writes the
     * same name out literally.
     */
    public final static String TABLE = "favorite_movie_tab";

    /**
     * Several names here, such as movie_id and movie_name, are also used in history_movie_tab.
     * Each is unique only within its own table.
     */
    public final static String FAVORITE_MOVIE_ID = "movie_id";  //电影id

    public final static String FAVORITE_MOVIE_NAME = "movie_name";  //电影名字-中文

    public final static String FAVORITE_MOVIE_IMAGE_URL = "movie_image_url";    //电影图片地址

    public final static String FAVORITE_MOVIE_NAME_ENGLISH = "movie_name_english";  //电影名字-英文

    public final static String FAVORITE_MOVIE_TITLE = "movie_title";   //电影标题

    public final static String FAVORITE_MOVIE_DIRECTOR = "movie_director"; //电影导演

    public final static String FAVORITE_MOVIE_ACTOR = "movie_actor";   //电影演员

    public final static String FAVORITE_MOVIE_DARK = "movie_dark"; //电影信息

    public final static String FAVORITE_MOVIE_COUNTRY = "movie_country";   //电影国家

    public final static String FAVORITE_MOVIE_YEAR = "movie_year"; //电影年份

    public final static String FAVORITE_MOVIE_DESC = "movie_desc"; //电影描述

    public final static String FAVORITE_MOVIE_LOGO_IMAGE_URL = "movie_logo_image_url";  //电影页面右上角的首集logo

    public final static String FAVORITE_MOVIE_TOTAL_NUMBER = "movie_total_number"; //如果为电视剧时，电视剧总共的集数

    public final static String FAVORITE_MOVIE_UPDATE_NUMBER = "movie_update_number"; //如果为电视剧时，电视剧已经更新到第几集了

    public final static String FAVORITE_MOVIE_TYPE = "movie_type"; //映片的类型，0为电影，1为电视剧

    /**
     * Stored as TEXT, while the duration column next to it is INTEGER.
     */
    public final static String FAVORITE_MOVIE_INDEX = "movie_index"; //电影观看到的进度条

    public final static String FAVORITE_MOVIE_MOVIE_DURATION = "movie_duration"; //电影观看到的进度条时间

    public final static String FAVORITE_MOVIE_COVER_IMAGE_URL = "movie_cover_image_url";    //电影封面图片地址

    public final static String FAVORITE_NEED_SEED_NUMBER_STR = "need_seed_number_str";  //电影的彩种数量
    public final static String FAVORITE_NEED_SEED_DESC_STR = "need_seed_desc_str";  //电影的彩种数量描述


    /**
     * The column text follows the order of the appends, not the order of the constants above. The
     * last column has no trailing comma, and the statement closes with ");".
     */
    public final static StringBuffer favoriteInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(").append(BaseColumns._ID)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ").append(FAVORITE_MOVIE_ID).append(" INTEGER DEFAULT 0, ")
            .append(FAVORITE_MOVIE_NAME).append(" TEXT, ").append(FAVORITE_MOVIE_IMAGE_URL).append(" TEXT, ").append(FAVORITE_MOVIE_NAME_ENGLISH).append(" TEXT, ")
            .append(FAVORITE_MOVIE_TITLE).append(" TEXT, ").append(FAVORITE_MOVIE_DIRECTOR).append(" TEXT, ").append(FAVORITE_MOVIE_ACTOR).append(" TEXT, ")
            .append(FAVORITE_MOVIE_DARK).append(" TEXT, ").append(FAVORITE_MOVIE_COUNTRY).append(" TEXT, ").append(FAVORITE_MOVIE_YEAR).append(" TEXT, ")
            .append(FAVORITE_MOVIE_DESC).append(" TEXT, ").append(FAVORITE_MOVIE_LOGO_IMAGE_URL).append(" TEXT, ").append(FAVORITE_MOVIE_INDEX).append(" TEXT, ")
            .append(FAVORITE_MOVIE_MOVIE_DURATION).append(" INTEGER DEFAULT 0, ").append(FAVORITE_MOVIE_TOTAL_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(FAVORITE_MOVIE_TYPE).append(" INTEGER DEFAULT 0, ").append(FAVORITE_MOVIE_UPDATE_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(FAVORITE_MOVIE_COVER_IMAGE_URL).append(" TEXT, ")
            .append(FAVORITE_NEED_SEED_NUMBER_STR).append(" TEXT, ")
            .append(FAVORITE_NEED_SEED_DESC_STR).append(" TEXT ")
            .append(");");


}
