/*
 * Collects app logs into per-category database tables grouped by a tag, then in batches turns each
 * tag into one frame, encodes it, and posts it to the log server. init creates the table operators
 * and a daemon Timer, then starts a forced send pass; after that, each timer tick and each
 * checkAndSend call starts a LogThread pass. A pass reads every table for each selected tag,
 * builds a LogFrame, converts it to JSON, gzips it, encrypts it and hands it to sendToServer,
 * which records SENT or FAILTOSEND on the tag. Static fields hold state shared by the timer tasks
 * and threads: the pending count, the sending flag, the configured limits and the server-time
 * baseline.
 */
package com.galderen.movie.vclog;

import android.content.Context;
import android.os.SystemClock;

import cn.vcinema.log.model.terminal.ActionLog;
import cn.vcinema.log.model.terminal.CommonLog;
import cn.vcinema.log.model.terminal.LogFrame;
import cn.vcinema.log.model.terminal.LogJSON;
import cn.vcinema.log.model.terminal.PlayLog;
import cn.vcinema.terminal.compress.Gzip;
import cn.vcinema.terminal.security.Encrypt;

import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.vclog.database.operator.ADLogOperator;
import com.galderen.movie.vclog.database.operator.CommonLogOperator;
import com.galderen.movie.vclog.database.operator.DownloadLogOperator;
import com.galderen.movie.vclog.database.operator.MoviePlayerLogOperator;
import com.galderen.movie.vclog.database.operator.PlayerActionLogOperator;
import com.galderen.movie.vclog.database.operator.StartUpLogOperator;
import com.galderen.movie.vclog.database.operator.UserActionLogOperator;
import com.galderen.movie.vclog.logCollect.CommonLogCollect;
import com.galderen.movie.vclog.logCollect.MoviePlayerLogCollect;
import com.galderen.movie.vclog.logCollect.UserActionLogCollect;
import com.galderen.movie.vclog.request.Request;
import com.galderen.movie.vclog.request.RequestManage;
import com.galderen.movie.vclog.utils.Token;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 所有日志采集收集类(公用)
 */
public class VCLogGlobal {

    public static String CDNpassword = "YOUR_CDN_PASSWORD";
    private static final String TAG = VCLogGlobal.class.getName();
    /**
     * Eager singleton. The operator fields stay null until init runs, so calling the removal, send
     * or action methods before init fails with a NullPointerException.
     */
    private static VCLogGlobal instance = new VCLogGlobal();
    public ADLogOperator adLogOperator;
    public CommonLogOperator commonLogOperator;
    public DownloadLogOperator downloadLogOperator;
    public MoviePlayerLogOperator moviePlayerLogOperator;
    public PlayerActionLogOperator playerActionLogOperator;
    public StartUpLogOperator startUpLogOperator;
    public UserActionLogOperator userActionLogOperator;
    /**
     * The collect currently being filled. Timer ticks and send passes call save(true) on it when
     * it is not null, and init clears it so a stale collect is never flushed.
     */
    public static CommonLogCollect commonLogCollect; // 正在采集中的日志， 共用
    public static MoviePlayerLogCollect moviePlayerLogCollect; // 正在采集中的日志， 共用

    /**
     * This class only reads it and resets it to zero in init. A send pass flushes the current
     * collect early once this count reaches CFG_MAX_LOG_NUM, and timer ticks flush only when it is
     * above zero.
     */
    public static int LOG_NUMBER = 0;  // 保存一个标志位，记录日志条数，方便日志传输
    /**
     * Makes send passes mutually exclusive: LogThread tests and sets it under the class lock and
     * clears it at the end of its pass.
     */
    public static boolean IS_SENDING = false;  // 保存一个标志位，记录是否正在发送日志
    public static int CFG_MAX_LOG_NUM = 0;
    /**
     * Milliseconds, used by Timer.schedule as both the first delay and the period. Timer throws
     * IllegalArgumentException for a period of zero or less, so init needs a positive value.
     */
    public static int CFG_MAX_WAIT_TIME = 0;
    /**
     * Server time reported by the config, paired with the client's elapsedRealtime read at the
     * same moment, giving a baseline for getServerTimeStamp.
     */
    public static long CFG_SERVER_TIMESTAMP = 0;
    public static long CFG_CLIENT_CUR_ELAPSETIME = 0;
    private static Timer logTimer;
    private static TimerTask logTimerTask;
    private List<String> recordSendTags = new ArrayList<String>();

    /**
     * Set only by release, and nothing in this class sets it back to false. Once set, send passes
     * mark tags that have no actions as SENT and stop restarting the timer.
     */
    private boolean isRelease = false;
    /**
     * Holds only the thread started most recently, so stopThread can interrupt just that one.
     */
    private LogThread logThread = null;
    public Context mContext = null;

    private VCLogGlobal() {
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public static VCLogGlobal getInstance() {
        return instance;
    }

    /**
     * Estimates the current server time by adding the elapsed real time since the baseline was
     * taken. For example, with a server time of 1,000,000 recorded when elapsedRealtime was 5,000,
     * a later elapsedRealtime of 8,000 gives 1,003,000. elapsedRealtime is monotonic, so changes
     * to the device clock do not shift the result.
     */
    public long getServerTimeStamp() {
        long timestamp = SystemClock.elapsedRealtime() - CFG_CLIENT_CUR_ELAPSETIME;
        return CFG_SERVER_TIMESTAMP + timestamp;
    }

    public static class LOG_TYPE {
        public static final String STARTUP = "0";// 启动上报
        public static final String MOVIEPLAY = "1";// 播放参数上报
        public static final String USERACTION = "2";// 动作参数上报
        public static final String DOWNLOAD = "3";// 下载记录上报
        public static final String ADVERTISE = "4";// 广告展示上报
        public static final String TRAILERPLAY = "5";// 预告片播放上报
    }

    /**
     * In this class, sendToServer sets SENT or FAILTOSEND, and LogThread sets FAILTOSEND when
     * offline or on an exception, or SENT for tags that are empty after release.
     */
    public static class LOG_STATUS {
        public static final String NEW = "0";// 新创建
        public static final String NEEDSEND = "1";// 需要发送
        public static final String SENT = "2";// 已经发送
        public static final String FAILTOSEND = "3";// 发送失败
    }

    /************************************** 各种辅助函数 begin **********************************************************/

    /**
     * 清除所有已发送的日志
     */
    public void removeAllSentLog() {
        // Deletes each tag's rows from all seven tables. The common table goes last, so a tag
        // whose delete fails partway still exists there and is picked up again on the next pass.
        List<String> removeTags = commonLogOperator.getAllTagsToRemove();
        for (String tag : removeTags) {
            adLogOperator.deleteByTag(tag);
            downloadLogOperator.deleteByTag(tag);
            startUpLogOperator.deleteByTag(tag);
            userActionLogOperator.deleteByTag(tag);
            moviePlayerLogOperator.deleteByTag(tag);
            playerActionLogOperator.deleteByTag(tag);
            commonLogOperator.deleteByTag(tag);
        }
    }

    /**
     * 清除所有发送失败的日志
     */
    public void removeAllSendFailedLog() {
        // Same deletion as removeAllSentLog, applied to tags that failed to send. LogThread calls
        // it when 50 or more tags are pending.
        List<String> removeTags = commonLogOperator.getAllTagsSendFailed();
        for (String tag : removeTags) {
            adLogOperator.deleteByTag(tag);
            downloadLogOperator.deleteByTag(tag);
            startUpLogOperator.deleteByTag(tag);
            userActionLogOperator.deleteByTag(tag);
            moviePlayerLogOperator.deleteByTag(tag);
            playerActionLogOperator.deleteByTag(tag);
            commonLogOperator.deleteByTag(tag);
        }
    }

    /**
     * 记录准备需要发送的LOG, forced = false 持续采集  ， forced = true 强制发送
     *
     * @param forced
     */
    public void checkAndSend(boolean forced) {
        // Each call starts a new thread. If a pass is already running, the new thread sees
        // IS_SENDING and returns at once.
        logThread = new LogThread(forced);
        logThread.start();
    }

    /**
     * 将该条记录发送到服务器
     */
    public void sendToServer(final String LogTagStr, final byte[] jsonString) {
        // The status is written from the HTTP result: a 2xx response marks the tag SENT, any other
        // code or an exception marks it FAILTOSEND. execute() blocks whichever thread runs
        // onComplete.
        PkLog.i(TAG, "sendToServer tag:" + LogTagStr);
        Network.getLogBaseUrl();
        RequestManage.getRequestLog(new RequestManage.InitRequestCallback() {
            @Override
            public void onComplete(Request request) {
                // The token is derived from the estimated server time, so the result depends on
                // the baseline set by init or configure.
                Call<ResponseBody> call = request.submitLog(Token.getToken(getServerTimeStamp()), jsonString, "v1");
                try {
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        PkLog.i(TAG, "发送到服务器成功:");
                        // 标记该条记录为已发送
                        commonLogOperator.updateStatus(LogTagStr, LOG_STATUS.SENT);
                    } else {
                        PkLog.i(TAG, "发送到服务器失败 :" + response.code());
                        // 修改该条记录状态
                        commonLogOperator.updateStatus(LogTagStr, LOG_STATUS.FAILTOSEND);
                    }
                } catch (Exception ex) {
                    ExceptionErrorCollectManager.getInstance().collectError(ex);
                    ex.printStackTrace();
                    PkLog.i(TAG, "发送到服务器异常:");
                    // 修改该条记录状态
                    commonLogOperator.updateStatus(LogTagStr, LOG_STATUS.FAILTOSEND);
                }
            }
        });
    }

    /************************************** 各种辅助函数 end **********************************************************/

    /**************************************** 核心采集函数 begin ******************************************************/

    /**
     * 启动时调用该接口进行 LOG 配置
     */
    public void init(Context context, int CDNmaxLogNum, int CDNmaxWaitTime, long CDNserverTimeStamp) {
        // Order matters: the config and time baseline come first, then the operators, then the
        // timer, and finally the forced pass. The timer task and the pass both use the operators,
        // so those must exist before either can run.
        mContext = context;
        LOG_NUMBER = 0;
        IS_SENDING = false;
        CFG_MAX_LOG_NUM = CDNmaxLogNum;
        CFG_MAX_WAIT_TIME = CDNmaxWaitTime;
        CFG_SERVER_TIMESTAMP = CDNserverTimeStamp;  // 服务器的时间
        CFG_CLIENT_CUR_ELAPSETIME = SystemClock.elapsedRealtime();  // 客户端的当前运行时间
        commonLogOperator = new CommonLogOperator(mContext);
        adLogOperator = new ADLogOperator(mContext);
        downloadLogOperator = new DownloadLogOperator(mContext);
        moviePlayerLogOperator = new MoviePlayerLogOperator(mContext);
        playerActionLogOperator = new PlayerActionLogOperator(mContext);
        startUpLogOperator = new StartUpLogOperator(mContext);
        userActionLogOperator = new UserActionLogOperator(mContext);
        commonLogCollect = null;
        moviePlayerLogCollect = null;

        PkLog.i(TAG, "init:");
        // Daemon timer, so it never keeps the process alive. Each tick flushes a collect that has
        // pending logs, then runs a non-forced pass.
        logTimer = new Timer(true);
        logTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (commonLogCollect != null && LOG_NUMBER > 0) {
                        commonLogCollect.save(true);
                    }
                    PkLog.i(TAG, "init:");
                    checkAndSend(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // The first tick fires after one full wait, then again every wait.
        logTimer.schedule(logTimerTask, CFG_MAX_WAIT_TIME, CFG_MAX_WAIT_TIME);
        // A forced pass at startup sends every unsent tag, including ones left from earlier runs.
        checkAndSend(true);
    }

    /**
     * Shorthand that leaves both the detail and the status empty.
     */
    public void setActionLog(String actionName){
        setActionLog(actionName,"","");
    }

    /**
     * Shorthand that leaves the status empty.
     */
    public void setActionLog(String actionName,String x){
        setActionLog(actionName,x,"");
    }

    /**
     * 放手动操作动作列表
     * @param actionName 动作名
     * @param x 具体，针对电影
     * @param status 状态
     */
    public void setActionLog(String actionName,String x,String status){
        UserActionLogCollect userActionLogCollect = new UserActionLogCollect();
        PkLog.i("PlayerActionLogger", "actionName:" + actionName + " & x = " + x);
        // A null or empty x leaves just the action name. For example, ("play", "123") gives
        // "play|123", while ("play", "") gives "play".
        if(x != null && !"".equals(x)){
            userActionLogCollect.actionDetail_a_1 = actionName + "|" + x;
        }else{
            userActionLogCollect.actionDetail_a_1 = actionName;
        }
        // Start and end are two separate calls to getServerTimeStamp, so they can differ by a
        // millisecond.
        userActionLogCollect.actionStartTime_a_2 = "" + VCLogGlobal.getInstance().getServerTimeStamp();  // 开始时间
        userActionLogCollect.actionEndTime_a_3 = "" + VCLogGlobal.getInstance().getServerTimeStamp();  // 结束时间
        userActionLogCollect.actionStatus_a_4 = "0";
        userActionLogCollect.actionStatus_a_5 = status;
        userActionLogCollect.save();
    }
    /**
     * 放手动操作动作列表
     * @param movieId 电影iD
     * @param movieName 电影名
     * @param actionName 动作名
     * @param status 状态
     * @param cdn 为空时不拼接到动作详情
     * @param language 写入 actionStatus_a_5
     */
    public void setActionToPlayLog(String movieId,String movieName,String actionName,String status,String cdn,String language){
        UserActionLogCollect userActionLogCollect = new UserActionLogCollect();
        String action;
        // Classifies by substring, checked in order: a name with "forward" or "backward" becomes
        // drag (for example "seek_forward"), one with "psfailed" becomes tag, and anything else
        // becomes click. A null actionName throws NullPointerException.
        if(actionName.contains("forward") || actionName.contains("backward")){
            action = "drag";
        }else if(actionName.contains("psfailed")){
            action = "tag";
        }else {
            action = "click";
        }
        // Example: ("9", "Film", "pause", "1", "cdnA", …) gives "9|Film|click|pause|1|cdnA". With
        // an empty or null cdn, the last field is dropped.
        if(cdn != null && !"".equals(cdn)){
            userActionLogCollect.actionDetail_a_1 = movieId + "|" + movieName + "|" + action + "|" + actionName + "|" + status + "|" + cdn;
        }else{
            userActionLogCollect.actionDetail_a_1 = movieId + "|" + movieName + "|" + action + "|" + actionName + "|" + status;
        }
        userActionLogCollect.actionStartTime_a_2 = "" + VCLogGlobal.getInstance().getServerTimeStamp();  // 开始时间
        userActionLogCollect.actionEndTime_a_3 = "" + VCLogGlobal.getInstance().getServerTimeStamp();  // 结束时间
        userActionLogCollect.actionStatus_a_4 = "0";
        // Here the language is stored in the fifth field, which the other overloads use for status
        // or leave empty.
        userActionLogCollect.actionStatus_a_5 = language;
        userActionLogCollect.save();
    }
    /**
     * 放手动操作动作列表
     * @param movieId 电影iD
     * @param movieName 电影名
     * @param actionName 动作名
     * @param status 状态
     */
    public void setActionLog(String movieId,String movieName,String actionName,String status){
        UserActionLogCollect userActionLogCollect = new UserActionLogCollect();
        String action;
        // Same classification as setActionToPlayLog.
        if(actionName.contains("forward") || actionName.contains("backward")){
            action = "drag";
        }else if(actionName.contains("psfailed")){
            action = "tag";
        }else {
            action = "click";
        }
        // Same format as setActionToPlayLog without a cdn, with the fifth field left empty.
        userActionLogCollect.actionDetail_a_1 = movieId + "|" + movieName + "|" + action + "|" + actionName + "|" + status;
        userActionLogCollect.actionStartTime_a_2 = "" + VCLogGlobal.getInstance().getServerTimeStamp();  // 开始时间
        userActionLogCollect.actionEndTime_a_3 = "" + VCLogGlobal.getInstance().getServerTimeStamp();  // 结束时间
        userActionLogCollect.actionStatus_a_4 = "0";
        userActionLogCollect.actionStatus_a_5 = "";
        userActionLogCollect.save();
    }

    /**
     * 配置文件重新获取的时候调用
     *
     * @param CDNmaxLogNum   最大日志条目配置
     * @param CDNmaxWaitTime 最大等待时间配置
     */
    public void configure(int CDNmaxLogNum, int CDNmaxWaitTime, long CDNserverTimeStamp) {
        // The log limit and the time baseline are always refreshed. The timer is rebuilt only when
        // the wait time actually changes, so calls that repeat the same wait keep the current
        // schedule.
        CFG_MAX_LOG_NUM = CDNmaxLogNum;
        CFG_SERVER_TIMESTAMP = CDNserverTimeStamp;  // 服务器的时间
        CFG_CLIENT_CUR_ELAPSETIME = SystemClock.elapsedRealtime();  // 客户端的当前运行时间
        // Compared before assigning, since assigning first would make the test always false.
        if (CDNmaxWaitTime != CFG_MAX_WAIT_TIME) {
            CFG_MAX_WAIT_TIME = CDNmaxWaitTime;
            // Both the old task and the old timer are cancelled before the new ones are made, so
            // two timers never tick side by side.
            if (logTimerTask != null) {
                logTimerTask.cancel();
            }
            if (logTimer != null) {
                logTimer.cancel();
            }
            logTimer = new Timer(true);
            logTimerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        if (commonLogCollect != null && LOG_NUMBER > 0) {
                            commonLogCollect.save(true);
                        }
                        PkLog.i(TAG, "configure:");
                        checkAndSend(false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };
            logTimer.schedule(logTimerTask, CFG_MAX_WAIT_TIME, CFG_MAX_WAIT_TIME);
        }
    }

    /**
     * Rebuilds the timer with the current wait whether or not the wait has changed. LogThread
     * calls it at the end of each pass that has not been released.
     */
    private void resetSendTime() {
        if (logTimerTask != null) {
            logTimerTask.cancel();
        }
        if (logTimer != null) {
            logTimer.cancel();
        }
        logTimer = new Timer(true);
        logTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    if (commonLogCollect != null && LOG_NUMBER > 0) {
                        commonLogCollect.save(true);
                    }
                    PkLog.i(TAG, "resetSendTime:");
                    checkAndSend(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        logTimer.schedule(logTimerTask, CFG_MAX_WAIT_TIME, CFG_MAX_WAIT_TIME);
    }

    /**************************************** 核心采集函数 end ******************************************************/
    public void release(Context context) {
        // The flag is set before the timer stops, so a pass already running finishes in release
        // mode.
        isRelease = true;
        if (logTimerTask != null) {
            logTimerTask.cancel();
        }
        if (logTimer != null) {
            logTimer.cancel();
        }
        // Logs pending still stay in the current collect; here they are only noted in the log.
        if (LOG_NUMBER > 0) {
            PkLog.i(TAG, "How TO DO!!!");
        }
    }

    public void stopThread() {
        if (logThread != null) {
            // The interrupt only takes effect at the thread's closing sleep, where the
            // InterruptedException is caught and printed.
            logThread.interrupt();
            logThread = null;
        }
    }

    /**
     * One send pass. It may flush the current collect, selects tags, builds and sends one frame
     * per tag, then cleans up and restarts the timer.
     */
    private class LogThread extends Thread {
        private boolean forced;

        public LogThread(boolean forced) {
            this.forced = forced;
        }

        @Override
        public void run() {
            super.run();
            // Test and set happen together under the class lock, so two threads cannot both claim
            // the pass.
            synchronized (VCLogGlobal.class) {
                if (IS_SENDING) return;
                IS_SENDING = true;
            }
            // Example: with CFG_MAX_LOG_NUM at 20 and LOG_NUMBER at 20, the current collect is
            // saved before tags are read, so its logs join this pass. A limit of zero makes every
            // pass flush.
            if (LOG_NUMBER >= CFG_MAX_LOG_NUM || forced == true) {
                PkLog.i(TAG, "commonLogCollect:" + (commonLogCollect == null ? "null" : "has"));
                if (commonLogCollect != null) {
                    PkLog.i(TAG, "commonLogCollect._tag:" + commonLogCollect._tag);
                    commonLogCollect.save(true);
                }
            }
            // Reached only when init has not run.
            if (commonLogOperator == null) {
                return;
            }
            ArrayList<String> tags;
            // A forced pass takes every tag not yet sent, while a timed pass takes only the tags
            // the operator returns as ready to send.
            if (forced) {
                tags = commonLogOperator.getAllTagsWithoutSent();
            } else {
                tags = commonLogOperator.getAllTagsToSend();
            }
            if (tags != null && tags.size() > 0) {
                // With 50 or more pending tags all send-failed tags are deleted first; the rest
                // are sent in this pass as usual.
                if (tags.size() >= 50) {
                    removeAllSendFailedLog();
                }
                for (String tag : tags) {
                    // One frame per tag: the header comes from the tag's first common row, with
                    // the channel set, and the action list holds every category's rows for that
                    // tag.
                    LogFrame logFrame = new LogFrame();
                    ArrayList wholeActions = new ArrayList();
                    ArrayList<CommonLog> commonLogsInTag = commonLogOperator.getLogListByTag(tag);

                    if (commonLogsInTag != null && commonLogsInTag.size() != 0) {
                        CommonLog commonLog = commonLogsInTag.get(0);
                        commonLog.setT_5(LoginUserManager.getInstance().channel);  // 设置渠道
                        logFrame.setT(commonLog);
                        wholeActions.addAll(startUpLogOperator.getAllLogByTag(tag));
                        wholeActions.addAll(adLogOperator.getAllLogByTag(tag));
                        wholeActions.addAll(downloadLogOperator.getAllLogByTag(tag));
                        wholeActions.addAll(userActionLogOperator.getAllLogByTag(tag));
                        // For each movie tag, only the first player row is kept, with all its play
                        // logs attached. Movie tags that have no player rows or no play logs are
                        // left out.
                        List<String> movieTags = moviePlayerLogOperator.getAllMovieTagsToSend(tag);
                        for (String movieTag : movieTags) {
                            ArrayList<ActionLog> actionLogList = moviePlayerLogOperator.getAllLogByMovieTag(tag, movieTag);
                            if (actionLogList == null || actionLogList.size() == 0) {
                                continue;
                            } else {
                                ActionLog actionLog = actionLogList.get(0);
                                ArrayList<PlayLog> playLogList = playerActionLogOperator.getAllLogByMovieTag(tag, movieTag);
                                if (playLogList != null && playLogList.size() > 0) {
                                    actionLog.setP(playLogList);
                                    wholeActions.add(actionLog);
                                } else {
                                    continue;
                                }
                            }
                        }

                        // A tag with no actions is not sent and keeps its status, unless the class
                        // has been released.
                        if (wholeActions != null && wholeActions.size() > 0) {
                            PkLog.i(TAG, "wholeActions:" + wholeActions);
                            logFrame.setA(wholeActions);
                            try {
                                // When offline, the tag is marked FAILTOSEND without trying to
                                // send.
                                if (NetworkUtil.isNetworkAvailable(mContext)) {
                                    PkLog.i(TAG, "准备发送到服务器 :" + LogJSON.generateJSON(logFrame));
                                    // The JSON is turned into UTF-8 bytes and gzipped, then the
                                    // compressed bytes are encrypted. An empty result at either
                                    // step skips the tag and leaves its status unchanged.
                                    byte[] data = Gzip.compressByByte(LogJSON.generateJSON(logFrame).getBytes("UTF-8"));
                                    if (data != null && data.length > 0) {
                                        PkLog.i(TAG, "data:" + data.length);
                                        data = Encrypt.encryptionLogInfoByByte(data);
                                        PkLog.i(TAG, "compress data length:" + data.length);
                                        if (data != null && data.length != 0) {
                                            // The tag's final status is written inside
                                            // sendToServer's callback, not here.
                                            sendToServer(tag, data);
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        continue;
                                    }
                                } else {
                                    // 修改该条记录状态
                                    commonLogOperator.updateStatus(tag, LOG_STATUS.FAILTOSEND);
                                    PkLog.i(TAG, "没有网络无法发送日志");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // 修改该条记录状态
                                commonLogOperator.updateStatus(tag, LOG_STATUS.FAILTOSEND);
                                PkLog.i(TAG, "发送日志动作 出现异常");
                                continue;
                            }
                        } else {
                            // After release, tags with nothing to send are marked SENT, so they
                            // are not left pending.
                            if (isRelease) {
                                // 修改该条记录的状态
                                commonLogOperator.updateStatus(tag, LOG_STATUS.SENT);
                                PkLog.i(TAG, "发送日志动作 isRelease");
                            }
                        }
                    }
                }
            }
            // Cleanup runs after every pass that gets this far; unless released, the timer restart
            // also runs, so the next timed pass comes a full wait after this one.
            removeAllSentLog();
            if (!isRelease) {
                resetSendTime();
            }
            // Cleared before the sleep, so a new pass can start while this thread is still
            // sleeping.
            IS_SENDING = false;
            try {
                // A 300 ms pause at the end of the pass. An interrupt from stopThread lands here.
                sleep(300);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
