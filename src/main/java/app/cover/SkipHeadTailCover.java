package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galderen.movie.common.util.AppExitHelper;
import com.galderen.movie.common.util.ToastUtils;

import app.device2.CountdownTimers;
import app.device2.TimeFormatter;
import app.sleep.timer.SleepTimerMode;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import logging.Logger;

public class SkipHeadTailCover extends BaseCover {

    public static final String TAG = "OooOOO0";
    public boolean mNeedSkipInHead = true, mIsSkippedInHead = false, mIsSkippedInTail = false;
    public boolean mCloseOnPlayComplete = false;

    public SkipHeadTailCover(Context context) {
        super(context);
    }

    // States -2, -1, 0, 1 and 5 count as not playing.
    private boolean isPlaying(PlayerStateGetter playbackInfo) {
        int state = playbackInfo.getState();
        switch (state) {
            case -2:
            case -1:
            case 0:
            case 1:
            case 5:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onReceiverUnBind() {
        getGroupValue().unregisterOnGroupValueUpdateListener(mTimedClosedListener);
        CountdownTimers.removeListener(TAG, mCountDownListener);
        CountdownTimers.cancelTimer(TAG);
        mCloseOnPlayComplete = false;
    }

    @Override
    public void onErrorEvent(int event, Bundle args) {
        mIsSkippedInHead = true;
        mIsSkippedInTail = true;
    }

    @Override
    public void onPlayerEvent(int event, Bundle args) {
        if (mCloseOnPlayComplete && event == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            AppExitHelper.exit();
            return;
        }
        if (!isEnabled()) return;
        switch (event) {
            case -99051:
            case -99050:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                mNeedSkipInHead = true;
                mIsSkippedInHead = false;
                mIsSkippedInTail = false;
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                PlayerStateGetter info = getPlayerStateGetter();
                if (info != null && isPlaying(info)) {
                    int current = args.getInt("int_arg1");
                    int duration = args.getInt("int_arg2");
                    if (isInHead(mNeedSkipInHead, current)) {
                        mNeedSkipInHead = false;
                        mIsSkippedInHead = true;
                        Bundle bundle = BundlePool.obtain();
                        bundle.putInt("int_data", getHeadTime());
                        requestSeek(bundle);
                        ToastUtils.showToast("已自动跳过片头");
                    } else if (info.getState() != BaseInternalPlayer.STATE_PAUSED && isInTail(current, duration)) {
                        mIsSkippedInTail = true;
                        Bundle bundle = BundlePool.obtain();
                        bundle.putInt("int_data", duration);
                        requestSeek(bundle);
                        ToastUtils.showToast("已自动跳过片尾");
                    }
                }
                break;
        }
    }

    @Override
    public void onReceiverEvent(int event, Bundle args) {

    }

    @Override
    public void onReceiverBind() {
        getGroupValue().registerOnGroupValueUpdateListener(mTimedClosedListener);
        CountdownTimers.addListener(TAG, mCountDownListener);
    }

    public final IReceiverGroup.OnGroupValueUpdateListener mTimedClosedListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{"current_timed_close_mode"};
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key.equals("current_timed_close_mode")) {
                CountdownTimers.cancelTimer(TAG);
                SleepTimerMode mode = (SleepTimerMode) value;
                mCloseOnPlayComplete = false;
                if (mode == null) return;
                long timeInMills = mode.getTimeInMillis();
                switch (mode) {
                    case PLAYBACK_COMPLETE:
                        mCloseOnPlayComplete = true;
                        break;
                    case IN_30_MINUTES:
                    case IN_60_MINUTES:
                    case IN_90_MINUTES:
                        if (timeInMills > 0) {
                            CountdownTimers.startCountdown(TAG, timeInMills, () -> AppExitHelper.exit());
                        }
                        break;
                }
            }
        }
    };
    public final CountdownTimers.CountdownListener mCountDownListener = new CountdownTimers.CountdownListener() {
        @Override
        public void onFinish() {
            Logger.log("onFinish");
        }

        @Override
        public void onTick2(long millis) {
            Logger.log("onTick: %s", TimeFormatter.format(millis));
        }
    };

    public final boolean isEnabled() {
        return getGroupValue().getBoolean("skip_vod_head_tail_enable", false);
    }

    public final int getHeadTime() {
        return getGroupValue().getInt("skip_vod_head_time", 0);
    }

    public final int getTailTime() {
        return getGroupValue().getInt("skip_vod_tail_time", 0);
    }

    public final boolean isInHead(boolean enabled, int current) {
        if (!enabled) return false;
        if (mIsSkippedInHead) return false;
        return current < getHeadTime();
    }

    public final boolean isInTail(int current, int duration) {
        if (mIsSkippedInTail) return false;
        return current >= (duration - getTailTime());
    }


    @Override
    public View onCreateCoverView(Context context) {
        return new View(context);
    }
}
