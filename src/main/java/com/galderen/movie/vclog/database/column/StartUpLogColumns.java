/*
 * Declares the StartUpInfo column names and the CREATE statement for that table, which
 * DataBaseHelper.onCreate runs on a new database. The statement gives _id as an autoincrement key,
 * then tag, status, a_t and a_0 through a_10. All are TEXT, so memory sizes, location and the app
 * list are kept as text.
 */
package com.galderen.movie.vclog.database.column;

import android.provider.BaseColumns;

/**
 * 启动app日志参数
 *
 */
public class StartUpLogColumns implements BaseColumns {
	
	/**
	 * onUpgrade leaves this table unchanged; a column added to the CREATE statement reaches only
	 * databases created after the change.
	 */
	public final static String tableName = "StartUpInfo";
	
	public final static String tag = "tag";
	
	public final static String status = "status";
	
	/**
	 * Shares the a_t and a_0 names with other log tables; each table keeps its own columns.
	 */
	public final static String actionType = "a_t";
	
	/**
	 *  日志实际记录时间
	 */
	public final static String logRecordTime = "a_0";
	
	/**
	 * 启动种类 a_1（启动种类（用户点击启动/推送启动））
	 */
	public final static String startKind = "a_1";
	
	/**
	 * 启动时长 a_2
	 */
	public final static String startTime = "a_2";
	
	/**
	 * 推送id a_3
	 */
	public final static String pushId = "a_3";
	
	/**
	 * ip
	 */
	public final static String ip = "a_4";
	
	/**
	 * 网络类型 a_5（网络类型：wifi/4g/3g/2g/pppoe）
	 */
	public final static String networkType = "a_5";
	
	/**
	 * 经纬度 a_6
	 */
	public final static String gps = "a_6";
	
	/**
	 * 内存总量 a_7
	 */
	public final static String totalMemory = "a_7";
	
	/**
	 * 可用内存 a_8
	 */
	public final static String freeMemory = "a_8";
	
	/**
	 * cpu信息 a_9
	 */
	public final static String cpuInfo = "a_9";
	
	/**
	 * 非系统应用列表 a_10
	 */
	public final static String packageNames = "a_10";
	
	/**
	 * 启动日志表
	 */
	public static final StringBuffer startUpInfoTable = 
			new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append(StartUpLogColumns.tableName)
			.append("(")
			.append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(tag).append(" TEXT, ")
			.append(status).append(" TEXT, ")
			.append(actionType).append(" TEXT, ")
			.append(logRecordTime).append(" TEXT, ")
			.append(startKind).append(" TEXT, ")
			.append(startTime).append(" TEXT, ")
			.append(pushId).append(" TEXT, ")
			.append(ip).append(" TEXT, ")
			.append(networkType).append(" TEXT, ")
			.append(gps).append(" TEXT, ")
			.append(totalMemory).append(" TEXT, ")
			.append(freeMemory).append(" TEXT, ")
			.append(cpuInfo).append(" TEXT, ")
			.append(packageNames).append(" TEXT ")
			.append(")");
	

}
