/*
 * App startup log record with action type "0". At construction it captures the local IP, a Wi-Fi
 * flag, total and occupied memory and the CPU ABI, all as strings. Because of the ""+
 * concatenation, a null IP becomes the text "null" and the Wi-Fi flag becomes "true" or "false".
 * save() copies the root _tag, stamps the server time, writes the record, then increments
 * LOG_NUMBER and calls checkAndSend(false).
 */
package com.galderen.movie.vclog.logCollect;

import android.os.Build;

import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.SDCardHelper;

/**
 * Field initializers read VCLogGlobal.getInstance().mContext, so that instance must be ready
 * before construction.
 */
public class StartUpLogCollect {

    // 日志类型 1：common_user_info , 2：user_action , 3:download_action , 4:ad_action , 5:movie_player_info
    private String actionType_a_t = "0";
    // 标识日志任务是否执行成功
    private String _status = "0";
    // 该action对应的common_user_action的外键
    public String _tag;
    // 启动情况 2:冷启动，1:热启动
    public String startKind_a_1;
    /**
     * 启动类型：0：桌面启动；1：hct8005接口启动；  2：内部通知(通过sdk接口启动)    3：应用范围内搜索   8：通知点击(第一次启动) 9：角标点击(第一次启动)  
     * 20:通知栏下载完成提示点击（第一次启动）
     */
    public String startTime_a_2;
    // ip地址
    private String ip_a_4 = ""+NetworkUtil.getLocalIPV4Address();
    // 是否WIFI网络
    private String networkType_a_5 = ""+NetworkUtil.isWifi(VCLogGlobal.getInstance().mContext);
    // 总内存
    private String totalMemory_a_7 = ""+SDCardHelper.getTotalMemorySize(VCLogGlobal.getInstance().mContext);
    // 已占用内存
    private String freeMemory_a_8 = ""+SDCardHelper.getOccupyMemorySize(VCLogGlobal.getInstance().mContext);
    // 推送id
    public String pushId_a_3;
    // cpu信息
    private String cpuInfo_a_9 = Build.CPU_ABI;
    /** 现场识别码【G码】 */
    public String gps_a_6;
    /**
     * Filled with the server timestamp by save(), not at construction.
     */
    private String logRecordTime_a_0;
    /** 应用安装包的名字(多个包用，隔开) */
    public String packageNames_a_10;
    
    /**
     * Returns false and writes nothing when there is no root record.
     */
    public boolean save() {
        if(VCLogGlobal.commonLogCollect == null){
            return false;
        }

        // 外键 _tag
        this._tag = VCLogGlobal.commonLogCollect.get_tag();
        // 日志记录时间
        this.logRecordTime_a_0 =VCLogGlobal.getInstance().getServerTimeStamp()+"" ;

        VCLogGlobal.getInstance().startUpLogOperator.saveToDB(this);
    	// Logged after the write, so the tag shown is the one stored.
    	PkLog.i("HHHH", "StartUpLogCollect this._tag:"+_tag);
        // 创建一个新的日志信息
        VCLogGlobal.LOG_NUMBER +=1;

        // 检查本地数据库日志记录信息
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }
}
