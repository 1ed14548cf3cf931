/*
 * Holds the column names of the user info table and, in a static initializer run once when the
 * class loads, assembles the SQLite CREATE TABLE statement for that table into a shared
 * StringBuffer that callers turn into SQL with toString().
 */
package com.galderen.movie.database.column;

import android.provider.BaseColumns;

public class UserInfoColumns implements BaseColumns {
    public static final String USERINFO_TABLE = "userinfo_table";
    public static final String USERINFO_ID = "user_id";
    public static final String USERINFO_NICKNAME = "user_nickname";
    public static final String USERINFO_PHONE = "user_phone";
    public static final String USERINFO_PHOTO = "user_photo";
    public static final String USERINFO_GENDER = "user_gender";
    public static final String USERINFO_BIRTH_DATE = "user_date_of_birth";
    public static final String USERINFO_FIRST_START = "user_is_first_start";
    public static final String USERINFO_VIP_START_DATE = "user_vip_start_date";
    public static final String USERINFO_VIP_END_DATE = "user_vip_end_date";
    public static final String USERINFO_VIP_STATE = "user_vip_state";
    /**
     * The buffer is filled once by the static block below; appending to it again would put text
     * after the closing parenthesis and break the statement.
     */
    public static final StringBuffer userInfoTable = new StringBuffer();

    static {

        // IF NOT EXISTS makes running the statement on an existing table a no-op; _ID comes from
        // BaseColumns and is the autoincrement key, integer columns default to 0 and text columns
        // have no default, so they stay null unless set.
        userInfoTable.append("CREATE TABLE IF NOT EXISTS ").append(USERINFO_TABLE).append("(")
                .append(_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT, ")
                .append(USERINFO_ID).append(" INTEGER DEFAULT 0, ")
                .append(USERINFO_NICKNAME).append(" TEXT, ")
                .append(USERINFO_PHONE).append(" TEXT, ")
                .append(USERINFO_PHOTO).append(" TEXT, ")
                .append(USERINFO_GENDER).append(" INTEGER DEFAULT 0, ")
                .append(USERINFO_BIRTH_DATE).append(" TEXT, ")
                .append(USERINFO_FIRST_START).append(" INTEGER DEFAULT 0, ")
                .append(USERINFO_VIP_START_DATE).append(" TEXT, ")
                .append(USERINFO_VIP_END_DATE).append(" TEXT, ")
                .append(USERINFO_VIP_STATE).append(" INTEGER DEFAULT 0 ")
                .append(")");
    }
}
