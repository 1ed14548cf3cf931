/*
 * Resolves a playable video URL through the Play library, which picks a delivery type from the
 * enabled P2P/PCDN switches. Setters store those switches, and getHandleSafetyChainUrl reads them
 * on a new background thread that calls Play.getPlayUrl. It posts the result or a failure to a
 * Handler on the main looper. The Handler sets p2pStatus from the URL and calls the listener
 * stored by the latest call, so callbacks always run on the main thread. handle() is the
 * PcdnHandler entry point and supplies the duration of the current media source.
 */
package com.galderen.movie.pumpkinplayer.service.pcdn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.vcinema.terminal.cache.Play;
import cn.vcinema.terminal.cache.PlayType;

import com.welrafen.service.PcdnHandler;
import com.welrafen.vd.PumpkinMediaManager;
import com.galderen.vcinemalibrary.utils.DateTools;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.Map;

/**
 * 第三方 P2P 处理统一包装类
 */
public class PumpkinPcdnManager implements PcdnHandler {
    private static final String logTag = "HorizontalActivity - " + PumpkinPcdnManager.class.getSimpleName();
    private static PumpkinPcdnManager instance;
    private OnHandleListener handleListener;
    public int p2pStatus = 0;

    /**
     * The aliyun, qcloud, xunlei and taiwu switches are passed to Play.getPlayUrl in that order on
     * each resolve.
     */
    private boolean aliyunP2pStatus, qcloudP2pStatus, xunleiP2pStatus, xunleiP2pDownloadStatus,
            aliP2pDownloadStatus, taiwuP2pStatus;

    /**
     * Keys of the map returned by Play.getPlayUrl: the resolved URL string and its PlayType.
     */
    public static final String MPVIE_PLAY_URL = "play_url";
    public static final String MPVIE_PLAY_URL_TYPE = "play_type";

    private static final String LOCAL_HOST = "127.0.0.1";

    /**
     * Creates the instance lazily; nothing here ever clears it.
     */
    public static PumpkinPcdnManager getInstance() {

        if (instance == null) {
            PkLog.d(logTag, "PumpkinPcdnManager instance ");
            instance = new PumpkinPcdnManager();
        }
        return instance;
    }

    public boolean isTaiwuP2pStatus() {
        return taiwuP2pStatus;
    }

    public void setTaiwuP2pStatus(boolean taiwuP2pStatus) {
        PkLog.d(logTag, "setTaiwuP2pStatus " + taiwuP2pStatus);

        this.taiwuP2pStatus = taiwuP2pStatus;
    }

    public boolean isAliyunP2pStatus() {
        return aliyunP2pStatus;
    }

    public void setAliyunP2pStatus(boolean aliyunP2pStatus) {
        this.aliyunP2pStatus = aliyunP2pStatus;
    }

    public boolean isQcloudP2pStatus() {
        return qcloudP2pStatus;
    }

    public void setQcloudP2pStatus(boolean qcloudP2pStatus) {
        this.qcloudP2pStatus = qcloudP2pStatus;
    }

    public boolean isXunleiP2pStatus() {
        return xunleiP2pStatus;
    }

    public void setXunleiP2pStatus(boolean xunleiP2pStatus) {
        this.xunleiP2pStatus = xunleiP2pStatus;
    }

    public boolean isXunleiP2pDownloadStatus() {
        return xunleiP2pDownloadStatus;
    }

    public void setXunleiP2pDownloadStatus(boolean xunleiP2pDownloadStatus) {
        this.xunleiP2pDownloadStatus = xunleiP2pDownloadStatus;
    }

    public boolean isAliP2pDownloadStatus() {
        return aliP2pDownloadStatus;
    }

    public void setAliP2pDownloadStatus(boolean aliP2pDownloadStatus) {
        this.aliP2pDownloadStatus = aliP2pDownloadStatus;
    }

    public void exitPcdn() {

    }

    public void stopPcdn() {

    }

    public interface OnHandleUrlResultListener extends OnHandleListener {

    }

    /**
     * 扩展出来的专门实现防盗链算法处理播放地址链
     *
     * @param url                    已经拿到需要处理的 url 地址
     * @param isVabtest              为 true 时直接返回取到的地址
     * @param originMovieDurationSec source影片播放时长
     * @param callback               回调函数
     */
    public void getHandleSafetyChainUrl(final String url, final boolean adRunning, final boolean isVabtest,
                                        final long originMovieDurationSec, final OnHandleListener callback) {
        // callback must be non-null, otherwise a NullPointerException is thrown before any work
        // starts. With isVabtest true the URL is delivered without reading the play type.
        PkLog.d(logTag, "进入 getHandleSafetyChainUrl 方法");
        if (callback == null) {
            throw new NullPointerException("处理播放地址是异步工作，参数 OnHandleUrlResultListener 不能为null ");
        }
        // The Handler reads this field when a message arrives, so if calls overlap, an earlier
        // result goes to the latest callback.
        this.handleListener = callback;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    String movieUrl;
                    PkLog.d(logTag, aliyunP2pStatus + " " + qcloudP2pStatus + " " + xunleiP2pStatus + " " + taiwuP2pStatus);
                    // The server-verified time from DateTools is passed along with the duration
                    // and the four switches.
                    Map<String, Object> urls = Play.getPlayUrl(url, originMovieDurationSec, DateTools.getServerVerifyTimeMillis(),
                            aliyunP2pStatus, qcloudP2pStatus, xunleiP2pStatus, taiwuP2pStatus);
                    // A missing entry makes toString throw, and the catch turns that into a
                    // failure callback.
                    movieUrl = urls.get(MPVIE_PLAY_URL).toString();
                    if (isVabtest) {
                        handler.obtainMessage(Handler_Msg_complete, movieUrl).sendToTarget();
                    } else {
                        PkLog.d(logTag, "查看PCDN 去掉防盗链后 处理P2P之前的地址  " + movieUrl);

                        String playUrlType = ((PlayType) urls.get(MPVIE_PLAY_URL_TYPE)).name();

                        PkLog.d(logTag, "PlayType = " + playUrlType + " 服务器status " + PumpkinPcdnManager.this.isAliyunP2pStatus());

                        // Every branch posts the same completion message, so the type only affects
                        // the log.
                        switch (playUrlType) {
                            case "ALI_PCDN":
                                handler.obtainMessage(Handler_Msg_complete, movieUrl).sendToTarget();
                                break;

                            case "QCLOUD_P2P":
                                handler.obtainMessage(Handler_Msg_complete, movieUrl).sendToTarget();
                                break;

                            case "XUNLEI_P2P":
                                handler.obtainMessage(Handler_Msg_complete, movieUrl).sendToTarget();
                                break;

                            case "TITAN_P2P":
                                handler.obtainMessage(Handler_Msg_complete, movieUrl).sendToTarget();
                                break;

                            default:
                                handler.obtainMessage(Handler_Msg_complete, movieUrl).sendToTarget();
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the lookup is reported to the listener's fail as "-1".
                    handler.obtainMessage(Handler_Msg_error, "-1").sendToTarget();
                }
            }
        };
        // Each call starts its own thread, so concurrent calls can finish in any order.
        new Thread(task).start();
    }

    private static final int Handler_Msg_complete = 0;
    private static final int Handler_Msg_error = 1;

    /**
     * Bound to the main looper so that success and fail run on the UI thread, whichever worker
     * posted them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Handler_Msg_complete:
                    // Drops any other queued completion messages, so a burst of results delivers
                    // only the first one handled.
                    handler.removeMessages(Handler_Msg_complete);
                    if (handleListener != null) {
                        // A loopback host in the URL sets p2pStatus to 1, and any other URL sets
                        // it to 0.
                        if (msg.obj.toString().contains(LOCAL_HOST)) {
                            p2pStatus = 1;
                        } else {
                            p2pStatus = 0;
                        }
                        PkLog.d(logTag, "查看PCDN 准备播放的地址 == " + msg.obj.toString());
                        handleListener.success(msg.obj.toString());
                    }
                    break;

                case Handler_Msg_error:
                    handler.removeMessages(Handler_Msg_error);
                    if (handleListener != null) {
                        handleListener.fail(msg.obj.toString());
                    }
                    break;
            }
        }
    };


    @Override
    public void handle(String url, OnHandleListener callback) {
        PkLog.d(logTag, "进入 handle 方法");

        // Always resolves with adRunning and isVabtest false, using movieDuration from the current
        // PumpkinMediaManager data source.
        getHandleSafetyChainUrl(url, false, false,
                PumpkinMediaManager.instance().getPumpkinDataSource().movieDuration, callback);
    }
}
