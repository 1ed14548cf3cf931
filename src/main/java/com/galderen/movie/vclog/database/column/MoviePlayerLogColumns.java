/*
 * Lists the columns of the MoviePlayerInfo table and builds its CREATE statement, which
 * DataBaseHelper.onCreate executes on a new database. Unlike the ad, download, start-up and
 * user-action tables, it has no a_0 record-time column. After tag, movieTag, status and a_t come
 * a_1 to a_9, each TEXT.
 */
package com.galderen.movie.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 播放日志参数
 *
 */
public class MoviePlayerLogColumns implements BaseColumns {
	
	/**
	 * onUpgrade leaves this table unchanged, so the statement's columns apply to newly created
	 * databases.
	 */
	public final static String tableName = "MoviePlayerInfo";
	
	public final static String tag = "tag";
	
	/**
	 * movieTag is a plain column name, not a code; PlayerActionInfo has a column of the same name.
	 */
	public final static String movieTag = "movieTag";
	
	public final static String status = "status";
	
	/**
	 * a_t and the a_ codes below reuse names found in other tables; column names are resolved per
	 * table, so no clash arises.
	 */
	public final static String actionType = "a_t";
	
	/**
	 * cdn 服务器ip a_1
	 */
	public final static String cdnIp = "a_1";
	
	/**
	 * 播放点运营商名称 a_2
	 */
	public final static String ispName = "a_2";
	
	/**
	 * 播放点ip a_3
	 */
	public final static String ip = "a_3";
	
	/**
	 * 播放点网络类型：wifi/4g/3g/2g/pppoe a_4
	 */
	public final static String networkType = "a_4";
	
	/**
	 * 观影模式 a_5
	 */
	public final static String viewMode = "a_5";
	
	/**
	 * 观影来源 a_6
	 */
	public final static String viewSource = "a_6";

	/**
	 * 视频id a_7
	 */
	public final static String movieId = "a_7";
	
	/**
	 * 视频地址 a_8
	 */
	public final static String movieUrl = "a_8";
	
	/**
	 * 是否使用阿里pcdn a_9
	 */
	public final static String aliPcdn = "a_9";
	
	/**
	 * 播放日志表
	 */
	public static final StringBuffer moviePlyaerInfoTable = 
			new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append(MoviePlayerLogColumns.tableName)
			.append("(")
			.append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(tag).append(" TEXT, ")
			.append(movieTag).append(" TEXT, ")
			.append(status).append(" TEXT, ")
			.append(actionType).append(" TEXT, ")
			.append(cdnIp).append(" TEXT, ")
			.append(ispName).append(" TEXT, ")
			.append(ip).append(" TEXT, ")
			.append(networkType).append(" TEXT, ")
			.append(viewMode).append(" TEXT, ")
			.append(viewSource).append(" TEXT, ")
			.append(movieId).append(" TEXT, ")
			.append(movieUrl).append(" TEXT, ")
			.append(aliPcdn).append(" TEXT ")
			.append(")");
	
}
