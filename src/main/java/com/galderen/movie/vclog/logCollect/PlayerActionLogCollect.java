/*
 * Log record for one change in player state, such as pause, buffering, seeking or an error. It is
 * linked both to the root record and to the current movie record. save() needs both
 * VCLogGlobal.commonLogCollect and VCLogGlobal.moviePlayerLogCollect, copies their tags, stamps
 * the server time, writes the record, then increments LOG_NUMBER and calls checkAndSend(false).
 */
package com.galderen.movie.vclog.logCollect;

import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.vcinemalibrary.utils.PkLog;

public class PlayerActionLogCollect {

    // 对应common日志记录的外键
    private String _tag;
    /**
     * Foreign key to the _movieTag of the movie record that was current at save time.
     */
    private String _movieTag;
    // 标识日志任务是否执行成功
    private String _status = "0";

    // 解码方式
    public String decodeType_p_1;
    /**
     * 0：暂停 , 1:开始播放 , 2:缓冲状态 , 3:全屏播放 , 4:窗口播放, 5:拖动进度条 ,6:结束播放 ,7:切换影片 ,	8:切换模式,  9:开始缓冲, 10:播放异常
     */
    public String operateType_p_2;
    /**
     * 播放状态切换时间戳	long	是
     */
    private String logRecordTime_p_0;
    /**
     * 是否播放状态( 0:准备播放 1:播放中 2:未播放)
     */
    public String isPlayStatus_p_3;
    /**
     * 缓存开始总时长
     */
    public String bufferStartTime_p_4;
    /**
     * 缓存结束时总时长
     */
    public String bufferEndTime_p_5;
    /**
     * 开始播放时总时长	long	是
     */
    public String startPosition_p_6;
    /**
     * 暂停、切换影片、切换模式、退出、播放异常等情况总时长	long	是
     */
    public String endPosition_p_7;
    /**
     * 影片播放多久结束，可能会断开播放(播放总时长) true	long	是
     */
    public String playTotalTime_p_8;

    /**
     * 错误码
     */
    public String errorCode_p_9;

	/**
	 * Prints only the public payload fields; the tags, status and record time are left out, and
	 * the text begins "PlayerActionLogCollect{, ".
	 */
	@Override
	public String toString() {
		return "PlayerActionLogCollect{"
				+ ", decodeType_p_1='" + decodeType_p_1 + '\'' 
				+ ", operateType_p_2='" + operateType_p_2 + '\''
				+ ", isPlayStatus_p_3='" + isPlayStatus_p_3 + '\'' 
				+ ", bufferStartTime_p_4='" + bufferStartTime_p_4 + '\'' 
				+ ", bufferEndTime_p_5='" + bufferEndTime_p_5 + '\'' 
				+ ", startPosition_p_6='" + startPosition_p_6 + '\'' 
				+ ", endPosition_p_7='" + endPosition_p_7 + '\'' 
				+ ", playTotalTime_p_8='" + playTotalTime_p_8 + '\'' 
				+ ", errorCode_p_9='" + errorCode_p_9 + '\'' 
				+ '}';
	}
    
    
    
    public boolean save() {
    	PkLog.i("HHHH", "PlayerActionLogCollect");
        if(VCLogGlobal.commonLogCollect == null){
            return false;
        }

        // A player action with no current movie record returns false before anything is written.
        if(VCLogGlobal.moviePlayerLogCollect == null){
            return false;
        }
    	PkLog.i("HHHH", "PlayerActionLogCollect111");

        // 外键 movie_player_tag id 和 _tag
        this._tag = VCLogGlobal.commonLogCollect.get_tag();
        // Holds the timestamp tag that MoviePlayerLogCollect.save() created, so several actions
        // share one movie key until the movie is saved again.
        this._movieTag = VCLogGlobal.moviePlayerLogCollect.get_movieTag();
        // 日志记录时间
        this.logRecordTime_p_0 =VCLogGlobal.getInstance().getServerTimeStamp()+"";

        VCLogGlobal.getInstance().playerActionLogOperator.saveToDB(this);
        // 创建一个新的日志信息
        VCLogGlobal.LOG_NUMBER+=1;

        // 检查本地数据库日志记录信息
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }

}
