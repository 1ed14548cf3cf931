/*
 * Turns player lifecycle callbacks into locally stored playback logs: one info record built by
 * setActionLog and one action record per event built by saveActionLog. A single shared instance
 * holds the current play window (startPosition to endPosition), the seek and buffer marks, and a
 * running playTotalTime. Each callback updates these fields before saveActionLog copies them into
 * a record. onFirstStart opens a session and calls setActionLog; onComplete, onBack and
 * onSmallVideoScrollClose close the window, save a final record and call reset. playState 4, set
 * by onBack, makes onStart, onSeekStart and onBufferEnd return early until another callback
 * assigns a new state.
 */
package com.galderen.movie.pumpkinplayer.service;

import android.text.TextUtils;

import cn.vcinema.log.model.terminal.ActionLog;
import cn.vcinema.log.model.terminal.PlayLog;

import com.welrafen.service.PlayerAction;
import com.welrafen.vd.PumpkinMediaManager;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.pumpkinplayer.service.pcdn.PumpkinPcdnManager;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.vclog.logCollect.MoviePlayerLogCollect;
import com.galderen.movie.vclog.logCollect.PlayerActionLogCollect;
import com.galderen.vcinemalibrary.utils.DeviceUtils;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;

public class PlayerActionLogger implements PlayerAction {
    /**
     * Tag passed to every PkLog.d call in this class.
     */
    private static final String logTag = "PlayerActionLogger";
    /**
     * Created lazily by getInstance, which takes no lock; release nulls it so the next getInstance
     * builds an object with all fields at their defaults.
     */
    private static PlayerActionLogger instance;
    private long startPosition = 0;//播放开始时间点
    private long endPosition = 0;//播放结束时间点
    private long startSeekPosition = 0;//每次快进开始时间
    private long endSeekPosition = 0;//每次快进的实际跳转的时间
    /**
     * reset does not clear this; onSeekStart overwrites it only when the seek begins after
     * startPosition.
     */
    private long seekDuration;//每次的实际快进时长
    private long bufferStartTime;//每次缓冲的开始时间
    private long bufferEndTime;//每次缓冲的结束时间
    private int playState;//0播放，1快进，2暂停，3刚启动播放,4返回并销毁控制器实例，5缓冲结束，7后台播放 8播放完毕或者下一个视频, 9.小窗口关闭
    /**
     * Running media time in the same unit as the callback positions; it is clamped at zero only
     * inside saveActionLog, just before it is written.
     */
    private long playTotalTime = 0;//每次的播放总时长
    private String viewSource = "";//首页，剧集页，主题页
    private boolean hasStarted;//记录非快进引起的暂停状态
    /**
     * Passed to the MoviePlayerLogCollect constructor on every setActionLog call; public, so
     * callers may change it between sessions.
     */
    public String log_type = "1";

    private PlayerActionLogger() {
    }

    /**
     * Returns the shared logger, creating it on first use; two threads calling this at once could
     * each create an instance.
     */
    public static PlayerActionLogger getInstance() {
        if (instance == null) {
            instance = new PlayerActionLogger();
        }
        return instance;
    }

    /**
     * 绑定播放来源
     */
    public void bindViewSource(String viewSource) {
        PkLog.d(logTag, "bindViewSource " + viewSource);
        this.viewSource = viewSource;
    }

    /***
     * 计算viewSource
     * @param isCollect 是否存在于我的收藏
     * @param isHistory 是否存在于我的观看历史
     * @param isLuckyDraw 是否存在于每日好运
     * @param libType 来自影库，首页的哪一个分类
     */
    public String createViewSources(boolean isCollect, boolean isHistory, boolean isLuckyDraw, String libType) {
        PkLog.d(logTag, "categoryId = " + libType);
        String viewSource;
        if (isCollect) {
            viewSource = "-21";
        } else if (isHistory) {
            viewSource = "-2";
        } else if (isLuckyDraw) {
            viewSource = "0";
        } else {
            viewSource = libType;
        }
        return viewSource;
    }

    /**
     * Info callbacks produce no log record.
     */
    @Override
    public void onInfo(int position, int state, int type, long count, long max) {

    }

    /***
     * 调用存储方法
     */
    @Override
    public void setActionLog(String movie_url, String movie_id, int result, long current, long max) {
        final String url = movie_url;
        MoviePlayerLogCollect movieLog = new MoviePlayerLogCollect(log_type);

        String operatorName = DeviceUtils.getOperatorName(PumpkinApplication.getContext());
        String localIPV4Address = NetworkUtil.getLocalIPV4Address();
        // Network mapping: a valid network that is mobile only gives 1, any other valid network
        // gives 0, and no valid network gives 2.
        String networkType = String.valueOf(NetworkUtil.isNetworkValidate(PumpkinApplication.getContext()) ? (NetworkUtil.isOnlyMobileType(PumpkinApplication.getContext()) ? 1 : 0) : 2);//0 ,wifi, 1 ,4g/5G网络 2无网络情况
        movieLog.ispName_a_2 = operatorName;
        movieLog.ip_a_3 = localIPV4Address;
        movieLog.networkType_a_4 = networkType;
        movieLog.viewMode_a_5 = "0";// 0,竖屏播放 1,横屏播放
        movieLog.viewSource_a_6 = viewSource;
        PkLog.d(logTag, "viewSource_a_6 = " + viewSource);
        movieLog.movieId_a_7 = String.valueOf(movie_id);
        movieLog.movieUrl_a_8 = movie_url;
        PkLog.d(logTag, "查看PCDN 播放日志 aliPcdn_a_9 = " + PumpkinPcdnManager.getInstance().p2pStatus);
        if (result == 0) {
            movieLog.aliPcdn_a_9 = String.valueOf(PumpkinPcdnManager.getInstance().p2pStatus);
        } else {
            movieLog.aliPcdn_a_9 = String.valueOf(PumpkinPcdnManager.getInstance().p2pStatus);
        }
        // The host lookup runs on its own thread because InetAddress.getByName can block on a DNS
        // query.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With a null or empty URL, cdnIp_a_1 is left as the collect object holds it, and
                // the action record falls to type 6 below.
                if (url != null && !"".equals(url)) {
                    // A local file URL needs no lookup, so the address is recorded as localhost.
                    if (url.startsWith("file:")) {
                        movieLog.cdnIp_a_1 = "localhost";
                    } else {
                        try {
                            InetAddress serverAddress = InetAddress.getByName(new URL(url).getHost());//根据域名解析IP地址
                            movieLog.cdnIp_a_1 = serverAddress.getHostAddress();
                        } catch (Exception e) {
                            ExceptionErrorCollectManager.getInstance().collectError(e);
                            e.printStackTrace();
                            movieLog.cdnIp_a_1 = "";
                        }
                    }
                }
                PkLog.d(logTag, movieLog.toString());
                movieLog.save();//异步线程存储播放信息日志
                //播放动作日志信息（播放开始，播放暂停，结束等播放动作信息）
                if (url != null && !"".equals(url) && result == 0) {
                    saveActionLog(String.valueOf(0), 0, current, max);//缓存到数据库
                } else {
                    saveActionLog(String.valueOf(6), 0, current, max);//缓存到数据库
                }
            }
        }).start();
    }

    @Override
    public void onError(int position, int state, int type, long error, long errorCode) {
        saveActionLog(String.valueOf(6), type, error, errorCode);//缓存到数据库
    }

    @Override
    public void onFirstStart(int position, int state, long total, long type) {
        playState = 0;//播放
        hasStarted = true;
        startPosition = total;
        endPosition = total;
        playTotalTime = endPosition - startPosition;
        String movie_id = String.valueOf(PumpkinMediaManager.instance().getPumpkinDataSource().idFlag);
        //如果电影ID IdFlag为-99，则使用预告片ID
        if (!TextUtils.isEmpty(movie_id) && movie_id.equals("-99")) {
            movie_id = PumpkinMediaManager.instance().getPumpkinDataSource().trailerId;
        }
        getInstance().setActionLog(PumpkinMediaManager.instance().getPumpkinDataSource().getCurrentUrl().toString(), movie_id, 0, PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition(),
                PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration());
        PkLog.d(logTag, "onFirstStart......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
    }

    @Override
    public void onStart(int position, int state, long total, long type) {
        // The early return also leaves playState at 4, so the later guards stay closed too.
        if (playState == 4) {//如果是上一个播放器销毁所产生的onStart，则直接拦截
            return;
        }
        playState = 3;//播放，且为刚开始播放
        // Restarts the window at total but keeps playTotalTime, so time counted before this call
        // is carried forward.
        startPosition = total;
        endPosition = total;
        PkLog.d(logTag, "onStart......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
        saveActionLog(String.valueOf(3), state, total, type);
    }

    @Override
    public void onSeekStart(int position, int state, long total, long type) {
        if (playState == 4) {//如果是上一个播放器销毁后产生的回调，则直接拦截
            return;
        }
        // Counts the time played up to the seek point. For example, with startPosition 10000 and a
        // seek starting at 25000, seekDuration becomes 15000.
        if (total > startPosition) {
            seekDuration = total - startPosition;
        }
        startSeekPosition = total;
        PkLog.d(logTag, "onSeekStart...... startSeekPosition = " + startSeekPosition);

    }

    @Override
    public void onSeekEnd(int position, int state, long total, long type) {
        // Unlike onSeekStart, this callback has no playState 4 guard. Continuing the example, a
        // seek landing at 60000 adds 15000 to playTotalTime and makes 60000 the new window start.
        playState = 1;//快进
        endSeekPosition = total;
        startPosition = endSeekPosition;
        playTotalTime += seekDuration;
        PkLog.d(logTag, "onSeekEnd...... " +
                "tmpStartSeekStartTime length = " + seekDuration + " ** " +
                "start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
        saveActionLog(String.valueOf(1), state, total, type);
    }

    @Override
    public void onPause(boolean mIsVerticalFullScreen, int position, int state, long total, long type) {
        playState = 2;//暂停
        endPosition = total;
        playTotalTime = playTotalTime + endPosition - startPosition;
        if (mIsVerticalFullScreen) {
            PkLog.d(logTag, "onPause Background......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
            saveActionLog(String.valueOf(7), state, total, type);
        } else {
            PkLog.d(logTag, "onPause Normal......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
            saveActionLog(String.valueOf(2), state, total, type);
        }
        // Moving the window start to the pause point stops the next closing callback from counting
        // the span 60000 to 90000 a second time.
        startPosition = total;
    }

    @Override
    public void onBufferStart(int position, int state, long total, long type) {
        // Uses wall-clock milliseconds, not media position, and has no playState 4 guard.
        bufferStartTime = System.currentTimeMillis();
        PkLog.d(logTag, "onBufferStart......" + "buffer_start_time = " + bufferStartTime);
    }

    @Override
    public void onBufferEnd(int position, int state, long total, long type) {
        if (playState == 4) {//如果是上一个播放器销毁后产生的回调，则直接拦截
            return;
        }
        playState = 5;//缓冲结束了
        bufferEndTime = System.currentTimeMillis();
        // A buffer is saved only when both marks are set and more than 1000 ms apart. For example,
        // marks of 5000 and 5800 differ by 800 and are dropped. The marks are zeroed only after
        // the save because saveActionLog reads them for type 5.
        if (bufferStartTime > 0 && bufferEndTime > 0) {//针对缓冲时间小于1s的不做保存
            if (bufferEndTime - bufferStartTime > 1000) {
                saveActionLog(String.valueOf(5), state, total, type);
            }
        }
        PkLog.d(logTag, "onBufferEnd......" + "buffer_end_time = " + bufferEndTime);
        bufferStartTime = 0;
        bufferEndTime = 0;
    }

    @Override
    public void onComplete(int position, int state, long total, long type) {
        // After this record, reset zeroes the window and total, but playState stays 8.
        playState = 8;//播放完毕
        PkLog.d(logTag, "onComplete......" + total);
        endPosition = total;
        playTotalTime = playTotalTime + endPosition - startPosition;
        saveActionLog(String.valueOf(8), state, total, type);//缓存到数据库
        reset();//执行所有数据清空操作
    }

    @Override
    public void onBack(int position, int state, long total, long type) {
        // Set before taking the lock, so the playState 4 guards in other callbacks apply as soon
        // as this line runs.
        playState = 4;//释放，销毁播放器
        PkLog.d(logTag, "onBack......" + "position = " + total);
        // Only this block locks on the class object; no other method in this class takes that
        // lock.
        synchronized (PlayerActionLogger.class) {//对该类进行加锁
            endPosition = total;
            PkLog.d(logTag, "playTotalTime = " + playTotalTime + " && endPosition = " + endPosition + " && startPosition = " + startPosition);
            playTotalTime += endPosition - startPosition;
            saveActionLog(String.valueOf(4), state, total, type);//缓存到数据库
            reset();//执行所有数据清空操作
        }
    }

    @Override
    public void onSmallVideoScrollClose(int position, int state, long total, long type) {
        // Closes the window like onBack, but without the lock and without making later callbacks
        // return early.
        playState = 9;//小窗口直接关闭
        endPosition = total;
        PkLog.d(logTag, "playTotalTime = " + playTotalTime + " && endPosition = " + endPosition + " && startPosition = " + startPosition);
        playTotalTime += endPosition - startPosition;
        saveActionLog(String.valueOf(9), state, total, type);//缓存到数据库
        reset();//清除所有数据
    }

    @Override
    public void onChangeChipRate(int position, int state, long total, long type) {
        saveActionLog(String.valueOf(11), state, total, type);//缓存到数据库
    }

    @Override
    public void onChangeChipRateTip(int position, int state, long total, long type) {
        saveActionLog(String.valueOf(13), state, total, type);//缓存到数据库
    }

    @Override
    public void onCartonTip(int position, int state, long total, long type) {
        saveActionLog(String.valueOf(13), state, total, type);//缓存到数据库
    }

    /**
     * 销毁PlayerActionLog实例
     */
    @Override
    public void release() {
        instance = null;
    }

    /***
     * 初始化，准备下一次记录或者销毁播放器
     */
    @Override
    public void reset() {
        startPosition = 0;
        endPosition = 0;
        startSeekPosition = 0;
        endSeekPosition = 0;
        bufferStartTime = 0;
        bufferEndTime = 0;
        playTotalTime = 0;
    }

    /**
     * 本地存储操作日志
     */
    private void saveActionLog(String operateType, int errorCode, long p_current, long p_max) {
        long now = System.currentTimeMillis();
        PlayerActionLogCollect movieLog = new PlayerActionLogCollect();
        movieLog.decodeType_p_1 = "0";//0,软解，1硬解
        movieLog.operateType_p_2 = operateType;
        // Type "6" is the only type marked as a failed play.
        if (operateType.equals(String.valueOf(6))) {
            //6,播放失败
            movieLog.isPlayStatus_p_3 = "0";//0，失败，1，成功
        } else {
            movieLog.isPlayStatus_p_3 = "1";//0，失败，1，成功
        }
        // Buffer marks are recorded only for type "5"; every other type writes "0" for both.
        if (operateType.equals(String.valueOf(5))) {
            movieLog.bufferStartTime_p_4 = bufferStartTime + "";
            movieLog.bufferEndTime_p_5 = bufferEndTime + "";
        } else {
            movieLog.bufferStartTime_p_4 = "0";
            movieLog.bufferEndTime_p_5 = "0";
        }
        // Seek records (type "1") report the seek start and landing points; all other types report
        // the play window.
        if (operateType.equals(String.valueOf(1))) {
            movieLog.startPosition_p_6 = startSeekPosition + "";
            movieLog.endPosition_p_7 = endSeekPosition + "";
        } else {
            movieLog.startPosition_p_6 = startPosition + "";
            movieLog.endPosition_p_7 = endPosition + "";
        }
        // The clamp writes back to the field, so a negative total stays at 0 for later records
        // too.
        if (playTotalTime < 0) {
            playTotalTime = 0;
        }
        movieLog.playTotalTime_p_8 = playTotalTime + "";
        movieLog.errorCode_p_9 = errorCode + "";
        PkLog.d(logTag, "生成日志信息 准备保存到数据库 ：###   operateType_p_2 = " + operateType);
        movieLog.save();
    }

    /**
     * 播放器销毁时，将各movieTag对应的播放动作日志附加到其第一条播放信息日志上
     */
    private void attachPlayLogs(String operateType) {
        if (operateType.equals(String.valueOf(4))) {// 播放器销毁的最后一条日志消息
            ArrayList<String> tagList = VCLogGlobal.getInstance().commonLogOperator.getAllTagsToSend();
            if (tagList == null || tagList.size() <= 0) {
                return;
            }
            for (String sessionFlag : tagList) {
                //查找对应sessionFlag 待发送的MovieTag
                ArrayList<String> movieTagList = VCLogGlobal.getInstance().moviePlayerLogOperator.getAllMovieTagsToSend(sessionFlag);
                for (String movieTag : movieTagList) {
                    ArrayList<ActionLog> logList = VCLogGlobal.getInstance().moviePlayerLogOperator.getAllLogByMovieTag(sessionFlag, movieTag);
                    // A movie tag with no action logs has nothing to attach to and is skipped.
                    if (logList == null || logList.size() == 0) {
                        continue;
                    }
                    ActionLog a05ActionLog = logList.get(0);
                    //查找对应sessionFlag MovieTag 的视频打点信息
                    ArrayList<PlayLog> playList = VCLogGlobal.getInstance().playerActionLogOperator.getAllLogByMovieTag(sessionFlag, movieTag);
                    // An empty play-log list leaves the first action log's P field unchanged.
                    if (playList != null && playList.size() > 0) {
                        a05ActionLog.setP(playList);
                    }
                }
            }
        }


    }
}
