/*
 * Names the PlayerActionInfo columns and builds the CREATE statement that DataBaseHelper.onCreate
 * runs for it. Its codes use the p_ prefix, p_0 through p_9, after tag, movieTag and status, and
 * it has no a_t column. The last column, p_9 (errorCode), is also what onUpgrade adds to version 1
 * files with ALTER TABLE, so both paths end with it.
 */
package com.galderen.movie.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 播放器日志
 *
 */
public class PlayerActionLogColumns implements BaseColumns {


	/**
	 * Used both in the CREATE statement and in the onUpgrade ALTER that adds errorCode.
	 */
	public final static String tableName = "PlayerActionInfo";
	
	public final static String tag = "tag";
	
	public final static String movieTag = "movieTag";
	
	/**
	 * Every column here, including positions, times and the total duration, is declared TEXT, so
	 * values are stored as strings.
	 */
	public final static String status = "status";
	
	/**
	 *  日志实际记录时间
	 */
	public final static String logRecordTime = "p_0";
	
	/**
	 * 解码方式 p_1
	 */
	public final static String decodeType = "p_1";
	
	/**
	 * 操作类型 p_2
	 */
	public final static String operateType = "p_2";
	
	/**
	 * 视频是否播放成功 p_3
	 */
	public final static String isPlayStatus = "p_3";
	
	/**
	 * 视频开始缓冲时间 p_4
	 */
	public final static String bufferStartTime = "p_4";
	
	/**
	 * 视频开始缓冲结束时间戳 p_5
	 */
	public final static String bufferEndTime = "p_5";
	
	/**
	 * 视频开始播放位置
	 */
	public final static String startPosition = "p_6";
	
	/**
	 * 视频播放结束位置 p_7
	 */
	public final static String endPosition = "p_7";
	
	/**
	 * 视频总时长 p_8
	 */
	public final static String playTotalTime = "p_8";
	
	/**
	 * 错误码 p_9
	 */
	public final static String errorCode = "p_9";
	

	/**
	 * 播放器日志表
	 */
	public static final StringBuffer playActionInfoTable = 
			new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append(PlayerActionLogColumns.tableName)
			.append("(")
			.append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(tag).append(" TEXT, ")
			.append(movieTag).append(" TEXT, ")
			.append(status).append(" TEXT, ")
			.append(logRecordTime).append(" TEXT, ")
			.append(decodeType).append(" TEXT, ")
			.append(operateType).append(" TEXT, ")
			.append(isPlayStatus).append(" TEXT, ")
			.append(bufferStartTime).append(" TEXT, ")
			.append(bufferEndTime).append(" TEXT, ")
			.append(startPosition).append(" TEXT, ")
			.append(endPosition).append(" TEXT, ")
			.append(playTotalTime).append(" TEXT, ")
			.append(errorCode).append(" TEXT ")
			.append(")");
	
}
