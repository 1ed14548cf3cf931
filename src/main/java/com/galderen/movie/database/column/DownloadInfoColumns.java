/*
 * Names every column of the videodownloadinfo download table and joins them into one CREATE TABLE
 * IF NOT EXISTS statement. DataBaseHelper runs that statement through toString in onCreate, and
 * its upgrade steps use TABLE and MOVIE_DOWNLOAD_COMPLETE_TIME. The column names here therefore
 * have to match what those steps add to older files, so that new and upgraded files agree.
 */
package com.galderen.movie.database.column;

import android.provider.BaseColumns;

/**
 * 下载信息
 */
public class DownloadInfoColumns implements BaseColumns {
    /**
     * The CREATE statement below uses this name, and so do the ALTER steps that DataBaseHelper's
     * onUpgrade runs.
     */
    public final static String TABLE = "videodownloadinfo";
    /**
     * Stored as INTEGER DEFAULT 0, so a row inserted without it holds 0.
     */
    public final static String VIDEO_ID = "video_id";
    public final static String NAME = "name";
    public final static String MOVIEIMAGEURL = "movieimageurl";
    public final static String DIRECTOR = "director";
    public final static String ACTOR = "actor";
    public final static String LANGUAGE = "language";
    public final static String AREA = "area";
    public final static String YEAR = "year";
    public final static String MOVIELENGTH = "movielength";
    public final static String CONTENT = "content";
    public final static String TERRORISMINDEX = "terrorismindex";
    public final static String IS_TYPE = "is_type";//是否为电视剧
    public final static String SEASON_ID = "season_id";//季id
    public final static String SEASON_NAME = "season_name";//季名称
    public final static String TELEPLAYINDEX = "teleplayindex";
    public final static String TVSETSNUMBER = "tvsetsnumber";//总集数
    public final static String UPDATETVSETSNUMBER = "updatetvsetsnumber";//当前更新集数
    public final static String ISCOLLECT = "iscollect";
    public final static String EXTRAC = "extra_c";//央视
    public final static String EXTRAC_FLAG = "extra_c_flag";//央视标记
    public final static String EXTRAK = "extra_k";//定点广告
    public final static String EXTRAK_FLAG = "extra_k_flag";//定点广告标记
    /**
     * PLAYLENGTH and MOVIELENGTH are declared LONG, which SQLite maps to NUMERIC affinity, so
     * whole-number lengths come back as integers.
     */
    public final static String PLAYLENGTH = "playlength";

    public final static String FILE_NAME = "file_name";//文件名称
    public final static String FULL_DIR = "full_dir";//文件路径
    public final static String FILE_SIZE = "file_size";//文件大小
    public final static String BLOCK_SIZE = "block_size";//文件块大小
    public final static String DOWNLOAD_SIZE = "download_size";//已经下载的文件大小
    /**
     * Declared INTEGER with no default, so a row inserted without it holds NULL rather than 0.
     */
    public final static String STATE = "state";//下载状态
    public final static String CREATE_DATE = "create_date";//创建时间
    public final static String DOWNLOAD_URL = "download_url";//下载地址
    public final static String DOWNLOAD_TYPE = "download_type";//影片类型
    public final static String VERSION = "version";//影片版本号
    public final static String HAS_SAW = "has_saw";//是否观看过 //东方影院的追的的里面的是否更新过,及该集是否看过
    public final static String PHONE = "phone";//用户的电话，
    /**
     * Spelled in lowercase here, while the version 3 upgrade adds vipMovie. SQLite column names
     * ignore case, so both refer to the same column. The CREATE gives it no default, so it holds
     * NULL when omitted on insert.
     */
    public final static String VIPMOVIE = "vipmovie";
    public final static String MOVIEPATHTYPE = "moviepathtype";//影片路径类型

    public final static String MOVIE_CHIP_RATE = "chiprate";	// 电视剧的码率
    public final static String TELEPLAY_EPISODE_ID = "teleplay_episode_id";	// 电视剧集id

    public final static String SEASON_COUNTS = "season_counts";//总季数
    public final static String SEASON_NUMBER = "season_number";//第几季
    public final static String TELEPLAY_EPISODE_IMAGE_URL = "teleplay_episode_image_url";//剧集的图片
    /**
     * Created with DEFAULT 1, the same default the version 7 upgrade gives when it adds this
     * column to older files.
     */
    public final static String MOVIE_SEASON_IS_SHOW = "movie_season_is_show";    //下载的电影的季是否显示-是否有效

    public final static String MOVIE_START_SUBTITLES_END_POINT = "movie_start_subtitles_end_position";   //影片片头结束时间
    public final static String MOVIE_END_SUBTITLES_START_POINT = "movie_end_subtitles_start_position";   //影片片尾开始时间

    /**
     * Declared LONG here and added as INTEGER by the version 11 upgrade. Both affinities store the
     * default 0 as an integer.
     */
    public final static String MOVIE_DOWNLOAD_COMPLETE_TIME = "movie_download_complete_time";    //影片下载完成的时间，单位为秒

    /**
     * Each column's text ends with ", " except MOVIEPATHTYPE, the last one, which closes the list
     * before ")". A new column must go before it so the list keeps its separators. The buffer is
     * built once when the class loads, and onCreate reads it through toString.
     */
    public final static StringBuffer dowloadinfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(").append(BaseColumns._ID)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ").append(VIDEO_ID).append(" INTEGER DEFAULT 0, ") // 电影id
            .append(NAME).append(" TEXT, ").append(MOVIEIMAGEURL).append(" TEXT, ").append(DIRECTOR).append(" TEXT, ") // 电影导演
            .append(ACTOR).append(" TEXT, ").append(LANGUAGE).append(" TEXT, ").append(AREA).append(" TEXT, ")// 语言和地区
            .append(YEAR).append(" TEXT, ").append(CONTENT).append(" TEXT, ").append(TERRORISMINDEX).append(" TEXT, ") // 电影的分集名称 xxxx分集
            .append(IS_TYPE).append(" INTEGER DEFAULT 0, ")//  判断是不是电视剧--0 电影 1 电视剧
            .append(SEASON_ID).append(" INTEGER DEFAULT 0, ")//电视剧季id
            .append(TELEPLAYINDEX).append(" INTEGER DEFAULT 0, ")    // 电视剧分集
            .append(TVSETSNUMBER).append(" INTEGER DEFAULT 0, ")//都是0 电视剧全部集数
            .append(UPDATETVSETSNUMBER).append(" INTEGER DEFAULT 0, ")//都是0 电视剧每次当前更新集数
            .append(ISCOLLECT).append(" INTEGER DEFAULT 0, ")    //设置是否选中
            .append(EXTRAC).append(" TEXT, ").append(EXTRAC_FLAG).append(" INTEGER DEFAULT 0, ")//央视标记-0--因央视信息不会变化，只取第一条
            .append(EXTRAK).append(" TEXT, ").append(EXTRAK_FLAG).append(" INTEGER DEFAULT 0, ")//定点广告信息-集数不等
            .append(PLAYLENGTH).append(" LONG, ").append(MOVIELENGTH).append(" LONG, ").append(FILE_NAME).append(" TEXT, ")
            .append(FULL_DIR).append(" TEXT, ").append(FILE_SIZE).append(" LONG, ").append(BLOCK_SIZE).append(" LONG, ")
            .append(DOWNLOAD_SIZE).append(" LONG,").append(STATE).append(" INTEGER, ").append(CREATE_DATE).append(" LONG, ")
            .append(DOWNLOAD_URL).append(" TEXT, ").append(DOWNLOAD_TYPE).append(" TEXT, ")
            .append(VERSION).append(" INTEGER DEFAULT 0, ").append(HAS_SAW).append(" INTEGER DEFAULT 0, ")// 东方影院的追的的里面的是否更新过文字内容，默认为false
            .append(PHONE).append(" TEXT, ").append(VIPMOVIE).append(" INTEGER, ").append(MOVIE_CHIP_RATE).append(" TEXT, ")
            .append(TELEPLAY_EPISODE_ID).append(" INTEGER DEFAULT 0, ")
            .append(SEASON_COUNTS).append(" INTEGER DEFAULT 0, ").append(SEASON_NUMBER).append(" INTEGER DEFAULT 0, ")
            .append(TELEPLAY_EPISODE_IMAGE_URL).append(" TEXT, ").append(SEASON_NAME).append(" TEXT, ")
            .append(MOVIE_SEASON_IS_SHOW).append(" INTEGER DEFAULT 1, ").append(MOVIE_START_SUBTITLES_END_POINT).append(" LONG DEFAULT 0, ").append(MOVIE_END_SUBTITLES_START_POINT).append(" LONG DEFAULT 0, ")
            .append(MOVIE_DOWNLOAD_COMPLETE_TIME).append(" LONG DEFAULT 0, ")
            .append(MOVIEPATHTYPE).append(" INTEGER DEFAULT 0 ").append(")");
}
