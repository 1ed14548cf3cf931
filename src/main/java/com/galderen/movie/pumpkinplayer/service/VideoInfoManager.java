/*
 * Detects playback stalls for the current video from MediaPlayer buffering events and reports them
 * to one registered listener. onInfo opens a 15-second CountDownTimer at each counted buffering
 * start and adds the length of each buffering of 3 seconds or more to a running total when it
 * ends. Reaching 15 seconds, either by the timer or by the total, triggers one report. Seek and
 * network callbacks set flags that make the next buffering event be skipped. setListenerUrl clears
 * the per-video state when the URL changes, and release() unregisters the shared instance from
 * network notifications.
 */
package com.galderen.movie.pumpkinplayer.service;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import com.welrafen.service.IVideoInfoManager;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinVideoViewManager;
import com.galderen.movie.activity.videoplay.HorizontalActivity;
import com.galderen.vcinemalibrary.pumpkin_network.NetObserver;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.TimeUtil;

/**
 * 视频卡顿监听封装类
 */
public class VideoInfoManager implements IVideoInfoManager, NetObserver {
    private static final String logTag = HorizontalActivity.class.getSimpleName() + " - " + VideoInfoManager.class.getSimpleName();
    private static VideoInfoManager instance;
    /**
     * Static, so once one single-stall report is sent it stays set even after release() drops the
     * instance.
     */
    private static boolean singleCartonReported = false;
    private boolean oftenCartonReported;
    private boolean bufferEnded;
    /**
     * Sum of the counted buffering lengths for the current URL, in whole seconds; handleCarton and
     * resetBuffering clear it.
     */
    private long totalStallSeconds;
    private boolean buffering;
    // 是否操作过SeekBar-进度条
    private boolean seekHappened;

    /**
     * Set by any of the three network callbacks and cleared by the next buffering start or end,
     * which is then skipped.
     */
    private boolean networkChanged;
    // 记录回调播放卡顿相关信息, 给播放器使用
    private OnPlayInfoListener playInfoListener;
    private String url;
    private String lastUrl;

    private CountDownTimer stallTimer;
    //缓冲开始时间戳(毫秒)
    private long bufferStartTime;

    //本次播放失败, 进入到播放错误界面
    public boolean playerError;

    //实际是 15 秒
    private final long timeoutMillis = 15 * 1000;

    /**
     * Registers with the network observer list; release() removes it again.
     */
    private VideoInfoManager() {
        PumpkinNetObserved.getInstance().addNetObserver(this);
    }

    /**
     * Creates the instance lazily; after release() the next call builds and registers a new one.
     */
    public static VideoInfoManager getInstance() {
        if (instance == null) {
            instance = new VideoInfoManager();
        }
        return instance;
    }

    @Override
    public void setListenerUrl(String url) {
        PkLog.d(logTag, "setListenerUrl " + url);
        this.url = url;
        if (!url.equals(lastUrl)) {
            cancelTimer();
            resetBuffering();
            oftenCartonReported = false;
            bufferEnded = false;
            lastUrl = url;
        }
    }

    @Override
    public void onSeekHappen() {
        PkLog.d(logTag, "onSeekHappen() ...... ");
        seekHappened = true;
        bufferEnded = false;
    }

    @Override
    public void netChange(boolean netType) {
        networkChanged = true;
    }

    @Override
    public void nowNetIsWifi() {
        networkChanged = true;
    }

    @Override
    public void nowNetIsMobile() {
        networkChanged = true;
    }

    private void resetBuffering() {
        totalStallSeconds = 0L;
        buffering = false;
    }

    private void cancelTimer() {
        if (stallTimer != null) {
            stallTimer.cancel();
            stallTimer = null;
        }
    }

    /**
     * Only buffering start and end codes are handled; any other code falls through with no effect.
     */
    public void onInfo(int what) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                //seek 或网络切换后的这次缓冲不计入
                if (seekHappened) {
                    seekHappened = false;
                    return;
                } else if (networkChanged) {
                    networkChanged = false;
                    return;
                }

                buffering = true;
                bufferEnded = false;
                bufferStartTime = System.currentTimeMillis();
                PkLog.d(logTag, "===== buffer start " + "当前时间戳(毫秒) " + TimeUtil.getHMS(bufferStartTime));

                // Only one countdown runs at a time, so a new start replaces the timer of an
                // earlier unfinished buffering.
                cancelTimer();

                // Counts down 15 seconds and ticks once per second; each tick checks whether the
                // buffering ended or the limit is reached.
                stallTimer = new CountDownTimer(timeoutMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        //剩余的秒数
                        long remainingSeconds = millisUntilFinished / 1000;
                        if (bufferEnded) {
                            bufferEnded = false;
                            cancel();
                            stallTimer = null;
                        } else if (totalStallSeconds + timeoutMillis / 1000 - remainingSeconds >= timeoutMillis / 1000) {
                            handleCarton();
                            bufferEnded = false;
                            cancel();
                            stallTimer = null;
                        }
                    }

                    @Override
                    public void onFinish() {
                        PkLog.d(logTag, " === 单次卡顿了 15 秒 === ");
                        // Runs when the countdown ends without a buffering end or an early report,
                        // so one unbroken buffering of 15 seconds is reported.
                        handleCarton();
                        stallTimer = null;
                    }
                };
                stallTimer.start();

                break;
            }
            case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                if (!buffering) {
                    //当前没有进行缓冲
                    return;
                }
                //seek 或网络切换后的这次缓冲不计入
                if (seekHappened) {
                    seekHappened = false;
                    return;
                } else if (networkChanged) {
                    networkChanged = false;
                    return;
                }
                // The open timer sees this flag on its next tick and stops without reporting.
                bufferEnded = true;
                buffering = false;

                PkLog.d(logTag, "===== buffer end   " + "当前时间戳(毫秒) " + TimeUtil.getHMS(System.currentTimeMillis()));
                PkLog.d(logTag, "===== buffer 过程持续时间段 (秒) " + (System.currentTimeMillis() - bufferStartTime) / 1000);
                // 持续不足3秒的缓冲不计入卡顿时长
                long tmpCartonTime = (System.currentTimeMillis() - bufferStartTime) / 1000;
                // Example: a 4-second buffering on top of a total of 12 gives 16, which reaches 15
                // and reports. A 2-second buffering adds nothing.
                if (tmpCartonTime >= 3) {
                    totalStallSeconds += tmpCartonTime;

                    if (totalStallSeconds >= timeoutMillis / 1000) {
                        handleCarton();
                    }
                }

                PkLog.d(logTag, "播放当前影片累计卡顿时间(秒) " + totalStallSeconds);
                PkLog.i(logTag, "############################ 分割线 #########################\n\n");
                break;
            }
        }
    }

    /**
     * Chooses the report from the current stream key. A key whose part before the first "_" is
     * "标清" always gets a single-stall report. Other keys get a frequent-stall report the first
     * time for a URL, and a single-stall report after that or once playerError is set.
     */
    private void handleCarton() {
        //标清tag, 根据标清和超清来判断卡顿
        BaseVideoView jzvd = PumpkinVideoViewManager.getCurrentJzvd();
        boolean flag = false;
        if (jzvd != null) {
            flag = jzvd.pumpkinDataSource.getCurrentKey().toString().split("_")[0].equals("标清");
        }
        if (flag) {
            //标清
            notifySingleCarton();
        } else {
            if (oftenCartonReported || playerError) {
                notifySingleCarton();
            } else {
                notifyOftenCarton();
            }
        }
        // Clears the total so the next report needs another full 15 seconds of counted stalls.
        resetBuffering();
    }

    /**
     * 通知频繁卡顿
     */
    private void notifyOftenCarton() {
        // The flag is set only when a listener exists, so with no listener later stalls still take
        // the frequent-stall path.
        if (playInfoListener != null) {
            oftenCartonReported = true;
            playInfoListener.onOftenCartonHappen(false);
        }
    }

    /**
     * 单次卡顿15秒
     */
    private void notifySingleCarton() {
        // Sends at most once for the whole process, because the flag is static and never cleared
        // here. It is also suppressed while playerError is set.
        if (playInfoListener != null && !singleCartonReported && !playerError) {
            singleCartonReported = true;
            playInfoListener.onSingleCartonHappen(false);
        }
    }

    /**
     * Cancels the timer, clears the total and drops the singleton. The other flags stay on the old
     * object.
     */
    public void release() {
        totalStallSeconds = 0L;
        if (stallTimer != null) {
            stallTimer.cancel();
        }

        if (instance != null) {
            PumpkinNetObserved.getInstance().removeNetObserver(this);
            instance = null;
        }
    }

    /**
     * 设置播放卡顿监听
     *
     * @param listener 播放器监听实例
     */
    public void setOnPlayInfoListener(OnPlayInfoListener listener) {
        playInfoListener = listener;
    }

    /**
     * Both callbacks are always called here with false.
     */
    public interface OnPlayInfoListener {
        void onOftenCartonHappen(boolean detectError);

        void onSingleCartonHappen(boolean detectError);
    }
}
