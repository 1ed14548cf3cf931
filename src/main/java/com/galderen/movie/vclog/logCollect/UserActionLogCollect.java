/*
 * User action log record with action type "2". save() copies the root _tag, stamps the server
 * time, writes it through userActionLogOperator, then increments LOG_NUMBER and calls
 * checkAndSend(false).
 */
package com.galderen.movie.vclog.logCollect;

import com.galderen.movie.vclog.VCLogGlobal;

public class UserActionLogCollect {

    /**
     * Copied from the root record in save(); null before then.
     */
    private String _tag;

    private String _status = "0";
    private String actionType_a_t = "2";

    public String actionStatus_a_4;
    public String actionDetail_a_1;
    public String actionStatus_a_5;
    public String actionStartTime_a_2;
    public String actionEndTime_a_3;

    private String logRecordTime_a_0;

    /**
     * Returns false without writing when VCLogGlobal.commonLogCollect is null.
     */
    public boolean save() {
        if(VCLogGlobal.commonLogCollect == null){
            return false;
        }

        // 外键 _tag
        this._tag = VCLogGlobal.commonLogCollect.get_tag();
        // 日志记录时间
        this.logRecordTime_a_0 =VCLogGlobal.getInstance().getServerTimeStamp()+"" ;

        VCLogGlobal.getInstance().userActionLogOperator.saveToDB(this);
        // 创建一个新的日志信息
        VCLogGlobal.LOG_NUMBER+=1;

        // 检查本地数据库日志记录信息
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }



}
