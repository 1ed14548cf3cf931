/*
 * Names the columns of the splashimage table for start-up images and builds its CREATE TABLE IF
 * NOT EXISTS statement, which DataBaseHelper runs in onCreate and in the version 5 upgrade step.
 */
package com.galderen.movie.database.column;

import android.provider.BaseColumns;

/**
 * 开机图片数据库常量
 */
public class ImageColumns implements BaseColumns {

    public final static String TABLE = "splashimage";

    /**
     * A separate column named id, distinct from the inherited _id primary key. It defaults to 0.
     */
    public final static String IMAGE_ID = "id";

    public final static String IMAGE_URL = "img_path";

    public final static String IMAGE_MD5 = "md5";

    public final static String IMAGE_STATE = "state";

    public final static String IMAGE_FILENAME = "fileName";

    public final static String IMAGE_CHANNEL = "channel";

    public final static StringBuffer imagDownloadTable = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TABLE).append("(").append(BaseColumns._ID)
            .append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
            .append(IMAGE_ID).append(" INTEGER DEFAULT 0, ")
            .append(IMAGE_URL).append(" TEXT, ")
            .append(IMAGE_MD5).append(" TEXT, ")
            .append(IMAGE_STATE).append(" INTEGER DEFAULT 0, ")
            .append(IMAGE_FILENAME).append(" TEXT, ")
            .append(IMAGE_CHANNEL).append(" TEXT ")
            .append(")");
}
