/*
 * Names the columns of the search_history_tab table and builds its CREATE statement, which
 * DataBaseHelper runs in onCreate and in the version 10 and 11 upgrade steps.
 */
package com.galderen.movie.database.column;

import android.provider.BaseColumns;

/**
 * 搜索历史数据库常量
 */
public class SearchHistoryInfoColumns implements BaseColumns {

    public final static String TABLE = "search_history_tab";

    public final static String SEARCH_TEXT = "search_text";
    /**
     * Declared TEXT, so under SQLite's affinity rules a numeric type code such as 1 is stored as
     * the text '1'.
     */
    public final static String SEARCH_TYPE = "search_type"; //1 为 搜索历史纪录 2 为 预搜索框框词 3 为 点击搜索

    public final static StringBuffer searchHistoryInfoTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(").append(BaseColumns._ID)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
            .append(SEARCH_TEXT).append(" TEXT, ")
            .append(SEARCH_TYPE).append(" TEXT ")
            .append(");");


}
