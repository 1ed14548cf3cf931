/*
 * Names the columns of the CommonInfo table and assembles its CREATE statement, which
 * DataBaseHelper.onCreate executes. After _id come tag, status and the codes t_1 through t_12, all
 * stored as TEXT. Unlike the other log tables it has no action-type or record-time column.
 */
package com.galderen.movie.vclog.database.column;

import android.provider.BaseColumns;

/**
 * Implementing BaseColumns supplies the _ID constant that the statement uses as its autoincrement
 * key.
 */
public class CommonLogColumns implements BaseColumns {
	
	/**
	 * DataBaseHelper.onUpgrade also uses this name to add the userId column to version 1 files.
	 */
	public final static String tableName = "CommonInfo";
	
	public final static String tag = "tag";
	
	public final static String status = "status";
	/**
	 *  端类别
	 */
	public final static String terminalCategory = "t_1";
	
	/**
	 * 设备信息
	 */
	public final static String deviceInfo = "t_2";
	
	/**
	 * 设备类型
	 */
	public final static String deviceType = "t_3";
	
	/**
	 * 操作系统版本
	 */
	public final static String osVersion = "t_4";
	
	/**
	 * 渠道标识
	 */
	public final static String channelId = "t_5";
	
	/**
	 * 用户唯一标识(屏幕唯一标识)
	 */
	public final static String uid = "t_6";
	
	/**
	 * 手机号
	 */
	public final static String userPhone = "t_7";
	
	/**
	 * 会员状态
	 */
	public final static String userStatus = "t_8";
	
	/**
	 * 版本号
	 */
	public final static String appVersion = "t_9";

	/**
	 * 设备版本
	 */
	public final static String deviceVersion = "t_10";
	
	/**
	 * 盒子（智脑）唯一码
	 */
	public final static String boxNumber = "t_11";

	/**
	 * 用户的用户id
	 */
	public final static String userId = "t_12";
	
	/**
	 * Ends with userId, the column onUpgrade adds to older files, so a new install and an upgraded
	 * file both have t_12. A column added here reaches existing files only through an ALTER in
	 * onUpgrade and a higher database version.
	 */
	public static final StringBuffer commonInfoTable = 
			new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append(CommonLogColumns.tableName)
			.append("(")
			.append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(tag).append(" TEXT, ")
			.append(status).append(" TEXT, ")
			.append(terminalCategory).append(" TEXT, ")
			.append(deviceInfo).append(" TEXT, ")
			.append(deviceType).append(" TEXT, ")
			.append(osVersion).append(" TEXT, ")
			.append(channelId).append(" TEXT, ")
			.append(uid).append(" TEXT, ")
			.append(userPhone).append(" TEXT, ")
			.append(userStatus).append(" TEXT, ")
			.append(appVersion).append(" TEXT, ")
			.append(deviceVersion).append(" TEXT, ")
			.append(boxNumber).append(" TEXT, ")
			.append(userId).append(" TEXT ")
			.append(")");
	
}
