/*
 * Defines the DownloadLogInfo table: constants naming its columns and a CREATE statement that
 * DataBaseHelper.onCreate runs. The statement lists _id as an autoincrement key, then tag, status
 * and the codes a_t and a_0 through a_14. All of these are TEXT, so times, amounts and speeds are
 * stored as text too.
 */
package com.galderen.movie.vclog.database.column;

import android.provider.BaseColumns;

/**
 * BaseColumns provides _ID, which the CREATE statement uses as the row key.
 */
public class DownloadLogColumns implements BaseColumns {

	/**
	 * onUpgrade does not alter this table, so a column added to its statement appears only in
	 * databases created afterwards.
	 */
	public final static String tableName = "DownloadLogInfo";
	
	public final static String tag = "tag";
	
	public final static String status = "status";
	
	/**
	 * The codes a_t and a_0 onward also appear in other log tables. They do not clash, because
	 * each set belongs to its own table.
	 */
	public final static String actionType = "a_t";
	
	/**
	 *  日志实际记录时间
	 */
	public final static String logRecordTime = "a_0";
	
	public final static String cdnIp = "a_1";
	
	public final static String ispName = "a_2";
	
	public final static String ip = "a_3";
	
	public final static String networkType = "a_4";
	
	public final static String downloadMode = "a_5";
	
	public final static String downloadSource = "a_6";
	
	public final static String movieId = "a_7";
	
	public final static String movieUrl = "a_8";
	
	/**
	 * a_9 begins the run a_9 to a_14 that closes the statement. The column list ends with a_14 and
	 * no comma before the closing parenthesis.
	 */
	public final static String downloadStartTime = "a_9";

	/**
	 * 下载结束时间 a_10
	 */
	public final static String downloadEndTime = "a_10";
	
	/**
	 * 下载是否成功 a_11
	 */
	public final static String isDownloadStatus = "a_11";
	
	/**
	 * 下载数据量 a_12
	 */
	public final static String downloadDataAmount = "a_12";
	
	/**
	 * 下载平均速度 a_13
	 */
	public final static String downloadAverageSpeed = "a_13";
	
	/**
	 * 存储路径
	 */
	public final static String storagaPath = "a_14";
	
	/**
	 * 下载日志表
	 */
	public static final StringBuffer downloadInfoTable = 
			new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append(DownloadLogColumns.tableName)
			.append("(")
			.append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(tag).append(" TEXT, ")
			.append(status).append(" TEXT, ")
			.append(actionType).append(" TEXT, ")
			.append(logRecordTime).append(" TEXT, ")
			.append(cdnIp).append(" TEXT, ")
			.append(ispName).append(" TEXT, ")
			.append(ip).append(" TEXT, ")
			.append(networkType).append(" TEXT, ")
			.append(downloadMode).append(" TEXT, ")
			.append(downloadSource).append(" TEXT, ")
			.append(movieId).append(" TEXT, ")
			.append(movieUrl).append(" TEXT, ")
			.append(downloadStartTime).append(" TEXT, ")
			.append(downloadEndTime).append(" TEXT, ")
			.append(isDownloadStatus).append(" TEXT, ")
			.append(downloadDataAmount).append(" TEXT, ")
			.append(downloadAverageSpeed).append(" TEXT, ")
			.append(storagaPath).append(" TEXT ")
			.append(")");
	
}
