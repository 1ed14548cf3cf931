/*
 * Holds the UserActionInfo column names and the CREATE statement that DataBaseHelper.onCreate runs
 * for that table, with _id as autoincrement key and every other column TEXT.
 */
package com.galderen.movie.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 页面点击，交互后日志
 *
 */
public class UserActionLogColumns implements BaseColumns{
	
	public final static String tableName = "UserActionInfo";
	
	public final static String tag = "tag";
	
	public final static String status = "status";
	
	public final static String actionType = "a_t";
	
	/**
	 *  日志实际记录时间
	 */
	public final static String logRecordTime = "a_0";
	
	public final static String actionDetail = "a_1";
	
	public final static String actionStartTime = "a_2";
	
	public final static String actionEndTime = "a_3";
	
	public final static String actionStatus = "a_4";
	
	/**
	 * Added to version 1 files by onUpgrade with ALTER TABLE; new files get it from the statement
	 * below.
	 */
	public final static String actionPosition= "a_5";
	
	/**
	 * Built once at class load. actionPosition comes last, so it has no trailing comma, and a
	 * column appended after it needs a comma in front.
	 */
	public static final StringBuffer userActionInfoTable = 
			new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append(UserActionLogColumns.tableName)
			.append("(")
			.append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(tag).append(" TEXT, ")
			.append(status).append(" TEXT, ")
			.append(actionType).append(" TEXT, ")
			.append(logRecordTime).append(" TEXT, ")
			.append(actionDetail).append(" TEXT, ")
			.append(actionStartTime).append(" TEXT, ")
			.append(actionEndTime).append(" TEXT, ")
			.append(actionStatus).append(" TEXT, ")
			.append(actionPosition).append(" TEXT ")
			.append(")");
	
}
