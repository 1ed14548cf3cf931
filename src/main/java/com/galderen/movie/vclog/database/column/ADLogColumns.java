/*
 * Holds the column names of the ADInfo log table and the CREATE statement built from them, which
 * DataBaseHelper.onCreate runs on a new database. _ID comes from BaseColumns and becomes the row
 * key.
 */
package com.galderen.movie.vclog.database.column;

import android.provider.BaseColumns;

public class ADLogColumns implements BaseColumns{

	public final static String tableName = "ADInfo";
	
	public final static String tag = "tag";
	
	public final static String status = "status";
	
	/**
	 * a_t and the a_ codes below also name columns in other log tables; each table has its own
	 * columns, so the names do not clash.
	 */
	public final static String actionType = "a_t";
	
	/**
	 *  日志实际记录时间
	 */
	public final static String logRecordTime = "a_0";
	
	public final static String adSource = "a_1";
	
	public final static String adNumber = "a_2";
	
	public final static String adUrl = "a_3";
	
	public final static String displayPosition = "a_4";
	
	public final static String openStatus = "a_5";
	
	public final static String adActionDetail = "a_6";
	
	/**
	 * Built once when the class loads. toString gives "CREATE TABLE IF NOT EXISTS ADInfo(_id
	 * INTEGER PRIMARY KEY AUTOINCREMENT, tag TEXT, ..., a_6 TEXT )". Every value column is TEXT,
	 * and only the last one has no trailing comma.
	 */
	public static final StringBuffer adInfoTable = 
			new StringBuffer()
			.append("CREATE TABLE IF NOT EXISTS ")
			.append(ADLogColumns.tableName)
			.append("(")
			.append(_ID)
			.append(" INTEGER PRIMARY KEY AUTOINCREMENT").append(", ")
			.append(tag).append(" TEXT, ")
			.append(status).append(" TEXT, ")
			.append(actionType).append(" TEXT, ")
			.append(logRecordTime).append(" TEXT, ")
			.append(adSource).append(" TEXT, ")
			.append(adNumber).append(" TEXT, ")
			.append(adUrl).append(" TEXT, ")
			.append(displayPosition).append(" TEXT, ")
			.append(openStatus).append(" TEXT, ")
			.append(adActionDetail).append(" TEXT ")
			.append(")");


}
