/*
 * Builds the root log record that every other log record in this package hangs off: it holds
 * terminal, channel, user and app fields, plus device details when the terminal category is "3".
 * save() decides whether this instance replaces the root held in VCLogGlobal.commonLogCollect.
 * When it does, the old root's status is set to "1", a server timestamp becomes the new _tag, the
 * record is written and becomes the global root, LOG_NUMBER resets to 0, and the current movie
 * player record is saved again under the new tag. Each other collector's save() here returns false
 * until that global root exists.
 */
package com.galderen.movie.vclog.logCollect;

import android.content.Context;
import android.os.Build;

import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.StringUtils;

public class CommonLogCollect {

	private static final String TAG = "CommonLogCollect";
	
	/**
	 * 标识日志任务是否执行成功
	 */
	private String _status;
	/** 终端类别 1：PC, 2：android手机, 3：android电视,4:TV方案商,5:OTT运营商 */
	private String terminalCategory_t_1;
	// 运营商渠道号
	private String channelId_t_5;
	// 渠道用户id（32位）
	private String uid_t_6;
	// 用户手机号
	private String userPhone_t_7;
	// 终端playerstone_id
	private String userId_t_12;
	// 用户状态（0：游客，1：正式用户）
	private String userStatus_t_8;
	// app版本号
	private String appVersion_t_9;
	// 设备信息(是否低内存)
	private String deviceInfo_t_2;
	// 设备类型
	private String deviceType_t_3;
	// 操作系统版本
	private String osVersion_t_4;
	// 设备系统版本
	private String deviceVersion_t_10;
	// 盒子机器码（serialNumber）
	private String boxNumber_t_11;

	/**
	 * 这条记录的标识，作为其他日志记录的外键
	 */
	public String _tag;

	/**
	 * Stays null until save() makes this instance the new root, so only read it from
	 * VCLogGlobal.commonLogCollect after saving.
	 */
	public String get_tag() {
		return _tag;
	}

	/**
	 * @param uid	渠道用户id（32位）
	 * @param userPhone 用户手机号
	 * @param userStatus 用户状态（0：游客，1：正式用户）
	 */
	public CommonLogCollect(Context mContext, String terminalCategory, String channelId, String userPhone, String userStatus, String appVersion, String uid, String userId) {
		// terminalCategory must be non-null, because equals is called on it below.
		PkLog.d(TAG, "create CommonLogCollect userId = " + userId);
		this._status = "0";
		this.terminalCategory_t_1 = terminalCategory;
		this.channelId_t_5=channelId;
		this.uid_t_6 = uid;
		this.userPhone_t_7 = userPhone;
		this.userStatus_t_8 = userStatus;
		this.appVersion_t_9 = appVersion;
		 // Device fields are filled only for category "3"; for any other category they stay null,
		 // which is why save() compares them with the null-tolerant sameValue.
		 if (this.terminalCategory_t_1.equals("3")) {
				deviceInfo_t_2 = AppUtil.isLowRamDeviceValue(mContext);
				if (StringUtils.isNull(deviceInfo_t_2)) {
					deviceInfo_t_2 = "";
				}
				deviceType_t_3 = DeviceUtils.getDeviceModel();
				if (StringUtils.isNull(deviceType_t_3)) {
					deviceType_t_3 = "";
				}
				osVersion_t_4 = DeviceUtils.getSystemVersion();
				if (StringUtils.isNull(osVersion_t_4)) {
					osVersion_t_4 = "";
				}
				// Uses the same call as osVersion_t_4, but it is never null-checked or prefixed:
				// for a version "9", osVersion_t_4 becomes "Android_9" while this stays "9".
				deviceVersion_t_10 = DeviceUtils.getSystemVersion();
				boxNumber_t_11 = Build.SERIAL;
				this.userId_t_12 = userId;
				PkLog.i(TAG, "this.deviceVersion_t_10:"+deviceVersion_t_10);
					// The contains check stops a value that already carries the prefix from
					// getting it twice.
					if(!osVersion_t_4.contains("Android_")){
						osVersion_t_4 = "Android_" + osVersion_t_4;
					}
				PkLog.i(TAG, "this.deviceType_t_3:"+deviceType_t_3);
				PkLog.i(TAG, "this.osVersion_t_4:"+osVersion_t_4);
		}
	}

	public void save(boolean isSave) {
		boolean isFirst = false;
		// The chain stops at the first differing field; channelId, uid, userPhone, userStatus and
		// appVersion are compared with equals and so must be non-null here.
		if (!isSave && VCLogGlobal.commonLogCollect != null) {
			isFirst = !terminalCategory_t_1.equals(VCLogGlobal.commonLogCollect.terminalCategory_t_1);
			 if(!isFirst) isFirst = !sameValue(deviceInfo_t_2, VCLogGlobal.commonLogCollect.deviceInfo_t_2);
			 if(!isFirst) isFirst = !sameValue(deviceType_t_3, VCLogGlobal.commonLogCollect.deviceType_t_3);
			 if(!isFirst) isFirst = !sameValue(osVersion_t_4, VCLogGlobal.commonLogCollect.osVersion_t_4);
			 
			if(!isFirst) isFirst = !channelId_t_5.equals(VCLogGlobal.commonLogCollect.channelId_t_5);
			if(!isFirst) isFirst = !uid_t_6.equals(VCLogGlobal.commonLogCollect.uid_t_6);
			if(!isFirst) isFirst = !userPhone_t_7.equals(VCLogGlobal.commonLogCollect.userPhone_t_7);
			if(!isFirst) isFirst = !userStatus_t_8.equals(VCLogGlobal.commonLogCollect.userStatus_t_8);
			if(!isFirst) isFirst = !appVersion_t_9.equals(VCLogGlobal.commonLogCollect.appVersion_t_9);
			if(!isFirst) isFirst = !sameValue(deviceVersion_t_10, VCLogGlobal.commonLogCollect.deviceVersion_t_10);
			if(!isFirst) isFirst = !sameValue(boxNumber_t_11, VCLogGlobal.commonLogCollect.boxNumber_t_11);
			if(!isFirst) isFirst = !sameValue(userId_t_12, VCLogGlobal.commonLogCollect.userId_t_12);
		} else {
			// Passing isSave=true, or having no root yet, always starts a new root.
			isFirst = true;
		}
		
		if (isFirst) {
			// 先前的common日志记录，状态更新为1
			if (VCLogGlobal.commonLogCollect != null) {
				PkLog.i(TAG, "VCLogGlobal.commonLogCollect._tag:"+VCLogGlobal.commonLogCollect._tag);
				// The replaced root is marked "1" before the new one is stored, so only the newest
				// root keeps status "0".
				VCLogGlobal.getInstance().commonLogOperator.updateStatus(
					VCLogGlobal.commonLogCollect._tag, "1");
			}

			// 保存CommonLoginInfo记录，并将该记录作为记录的根节点
			_tag = VCLogGlobal.getInstance().getServerTimeStamp()+ "";
			PkLog.i(TAG, "this._tag:"+_tag);
			// _tag is set before the write so the stored row carries it, and later records copy it
			// as their foreign key.
			VCLogGlobal.getInstance().commonLogOperator.saveTODB(this);
			VCLogGlobal.commonLogCollect = this;
			PkLog.i(TAG, "VCLogGlobal.commonLogCollect:"+VCLogGlobal.commonLogCollect);
			// 重置计数器
			VCLogGlobal.LOG_NUMBER = 0;

			// 检查当前是否存在movie_player_info记录
			if(VCLogGlobal.moviePlayerLogCollect != null){
				// Saving again gives the running movie record a new _tag and _movieTag under the
				// new root, so later player actions link to the new root.
				VCLogGlobal.moviePlayerLogCollect.save();
			}
		}
	}

	/**
	 * Null-tolerant equality: two nulls count as equal, and one null against a value counts as
	 * different.
	 */
	private static boolean sameValue(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
