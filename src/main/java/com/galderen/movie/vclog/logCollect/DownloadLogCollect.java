/*
 * Serializable download log record, action type "3". Callers fill the public fields, while the
 * local IP, the operator name and download mode "0" are set at construction. save() links the
 * record to the current root by copying its _tag, stamps the server time, writes it through
 * downloadLogOperator, increments LOG_NUMBER and then calls checkAndSend(false).
 */
package com.galderen.movie.vclog.logCollect;

import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.NetworkUtil;

import java.io.Serializable;

/**
 * Building one reads VCLogGlobal.getInstance().mContext for the operator name, so the global
 * instance must be set up first.
 */
public class DownloadLogCollect implements Serializable{
    /**
     * Foreign key to the root record; it stays null until save() copies it.
     */
    private String _tag;
    // 标识日志任务是否执行成功
    private String _status = "0";
    // 日志类型 1：common_user_info , 2：user_action , 3:download_action , 4:ad_action , 5:movie_player_info
    private String actionType_a_t = "3";
    /**
     * 创建日志单元的时的时间戳
     */
    private String logRecordTime_a_0;
    /**
     * 	cdn ip地址 多个以,隔开
     */
    public String cdnIp_a_1;
    /**
     * ip地址
     */
    private String ip_a_3 = NetworkUtil.getLocalIPV4Address();
    /**
     * 	运营商名称
     */
    private String ispName_a_2 = DeviceUtils.getOperatorName(VCLogGlobal.getInstance().mContext);
    /**
     * 	下载开始时间戳  精确到微秒 (当有开始下载行为时，需要立即写入一条开始下载记录，记录下载开始的时间戳)
     */
    public String downloadStartTime_a_9;
    /**
     * 	下载结束时间戳	精确到微秒(多条下载记录时，以最先结束的时间为准)
     */
    public String downloadEndTime_a_10;
    /**
     * 	下载数据量
     */
    public String downloadDataAmount_a_12;
    /**
     * 	下载平均速度
     */
    public String downloadAverageSpeed_a_13;
    /**
     * 	影片id
     */
    public String movieId_a_7;
    /**
     * 	急速 (8:急速，4:WIFI,2:4g,3:3g,7:2g)
     */
    public String networkType_a_4;
    /**
     * 	文件存储位置(0:手机卡，1:SD卡 2:USB)
     */
    public String storagaPath_a_14;
    /**
     * 	下载影片地址url
     */
    public String movieUrl_a_8;
    /**
     * 	0:IOS重启应用内通知后记录下载终态，1：IOS影片下载成功
     */
    public String isDownloadStatus_a_11;
    /**
     * 	0:展示模块，1:点击，2:下载按钮,3:2016十周年活动
     */
    public String downloadSource_a_6;
    /**
     * 	下载方式（0：超清，1：流畅）
     */
    private String downloadMode_a_5 = "0";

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

        // The tag and time are set before this write so the stored row carries them; the counter
        // is raised only after the write.
        VCLogGlobal.getInstance().downloadLogOperator.saveToDB(this);
        // 创建一个新的日志信息
        VCLogGlobal.LOG_NUMBER+=1;

        // 检查本地数据库日志记录信息
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }
}
