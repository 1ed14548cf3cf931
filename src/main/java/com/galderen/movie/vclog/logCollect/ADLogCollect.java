package com.galderen.movie.vclog.logCollect;

import com.galderen.movie.vclog.VCLogGlobal;

/**
 * Ad action row, type "4", linked to the current common record.
 */
public class ADLogCollect {

    // 创建本地日志记录的id
    private int _id;
    // 该action对应的common_user_action的外键
    private String _tag;
    // 标识日志任务是否执行成功
    private String _status = "0";
    // 日志类型 1：common_user_info , 2：user_action , 3:download_action , 4:ad_action , 5:movie_player_info
    private String actionType_a_t = "4";

    /**
     * 广告id
     */
    public String adNumber_a_2;
    /**
     * 广告显示   前 ，后， 暂停
     */
    public String displayPosition_a_4;
    /**
     * link链接
     */
    public String adUrl_a_3;
    /**
     * 广告来源 j：自营，d：多盟 , n:诺亚 , 5:Momo
     */
    public String adSource_a_1;
    /**
     * 广告行为
     */
    public String adActioDetail_a_6;
    /**
     * 广告打开情况 1：成功  0：失败
     */
    public String openStatus_a_5;

    private String logRecordTime_a_0;

    /**
     * Returns false and stores nothing while no common record exists. Otherwise the row takes the
     * current _tag and a server timestamp, and LOG_NUMBER already counts it when
     * checkAndSend(false) runs.
     */
    public boolean save() {
        if(VCLogGlobal.commonLogCollect == null){
            return false;
        }

        // 外键 _tag
        this._tag = VCLogGlobal.commonLogCollect.get_tag();
        // 日志记录时间
        this.logRecordTime_a_0 = VCLogGlobal.getInstance().getServerTimeStamp()+"";

        VCLogGlobal.getInstance().adLogOperator.saveToDB(this);
        // 创建一个新的日志信息
        VCLogGlobal.LOG_NUMBER+=1;

        // 检查本地数据库日志记录信息
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }

}
