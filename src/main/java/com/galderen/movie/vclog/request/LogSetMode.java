/*
 * Holds the log push settings returned in LogSetResult: the server time as a number and as text,
 * the push interval and count, and two flags.
 */
package com.galderen.movie.vclog.request;

import java.io.Serializable;

public class LogSetMode implements Serializable{
	
	public long current_time;
	public String current_time_str;
	/**
	 * 固定时间间隔 
	 */
	public int push_interval_time;
	/**
	 * 推送次数要求
	 */
	public int push_interval_number;
	/**
	 * 开启app包名获取功能
	 */
	public boolean collect_app_package;
	/**
	 * debug日志开关
	 */
	public boolean debug_status;
	
	
}
