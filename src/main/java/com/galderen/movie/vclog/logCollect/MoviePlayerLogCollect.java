/*
 * Per-playback log record whose action type is given to the constructor. save() copies the root
 * _tag, makes a server timestamp the _movieTag, writes the record and stores it in
 * VCLogGlobal.moviePlayerLogCollect. PlayerActionLogCollect needs that global and copies its
 * _movieTag. Unlike the other collectors, save() leaves LOG_NUMBER unchanged and never calls
 * checkAndSend. CommonLogCollect calls save() again when a new root is created.
 */
package com.galderen.movie.vclog.logCollect;

import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;

public class MoviePlayerLogCollect {

   // 对应common日志记录的外键
    private String _tag;
    // 该播放记录的时间戳标识
    private String _movieTag;
    // 标识日志任务是否执行成功
    private String _status = "0";
    private String actionType_a_t;
    /** cdn ip地址 多个以,隔开 */
    public String cdnIp_a_1;
    /** 运营商名称 */
    public String ispName_a_2;
    /** ip地址 */
    public String ip_a_3;
    /** 急速 (8:急速，4:WIFI,2:4g,3:3g,7:2g) */
    public String networkType_a_4;
    /** 影片模式 1:流畅 2:标清 3:高清 4:超清 5:蓝光 6:moiplay */
    public String viewMode_a_5;
    /** 点播来源 0:展示模块，1:点击，2:搜索,3:收藏列表 4:（缓存列表）5:离线包下载,6:观看历史 */
    public String viewSource_a_6;
    /** 影片id */
    public String movieId_a_7;
    /** 影片动态播放路径 */
    public String movieUrl_a_8;
    /** 用户是否开启加速 -1,表示未判断 n:非加速 a:阿里加速 c: 腾讯加速 p: 合作加速 k:酷盛加速 */
    public String aliPcdn_a_9;

    /**
     * Null until save() runs; player action records read it as their movie key.
     */
    public String get_movieTag() {
        return _movieTag;
    }

    public MoviePlayerLogCollect(String actionType) {
        this.actionType_a_t = actionType;
    }

	@Override
	public String toString() {
		return "MoviePlayerLogCollect{" +
				"_tag='" + _tag + '\'' +
				", _movieTag='" + _movieTag + '\'' +
				", _status='" + _status + '\'' +
				", actionType_a_t='" + actionType_a_t + '\'' +
				", cdnIp_a_1='" + cdnIp_a_1 + '\'' +
				", ispName_a_2='" + ispName_a_2 + '\'' +
				", ip_a_3='" + ip_a_3 + '\'' +
				", networkType_a_4='" + networkType_a_4 + '\'' +
				", viewMode_a_5='" + viewMode_a_5 + '\'' +
				", viewSource_a_6='" + viewSource_a_6 + '\'' +
				", movieId_a_7='" + movieId_a_7 + '\'' +
				", movieUrl_a_8='" + movieUrl_a_8 + '\'' +
				", aliPcdn_a_9='" + aliPcdn_a_9 + '\'' +
				'}';
	}


	/**
	 * Returns false when there is no root; the record is then neither written nor made current.
	 */
	public boolean save() {
    	PkLog.i("HHHH", "MoviePlayerLogCollect");
		if(VCLogGlobal.commonLogCollect == null){
			return false;
		}
    	PkLog.i("HHHH", "MoviePlayerLogCollect1");

		// 外键 _tag
		this._tag = VCLogGlobal.commonLogCollect.get_tag();
		// A new timestamp on every save, so saving again under a new root gives a new movie key.
		this._movieTag = VCLogGlobal.getInstance().getServerTimeStamp() + "";

		VCLogGlobal.getInstance().moviePlayerLogOperator.saveToDB(this);
		// Set only after the write, so the current movie record is always one that has been
		// stored.
		VCLogGlobal.moviePlayerLogCollect = this;
		return true;
	}
}
