package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnofen.R;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import app.device2.TrafficSpeedMonitor;
import app.player.notch.NotchAdapter;

import logging.Logger;

public class LoadingCover extends NotchAdapter {
    public final int MSG_HIDE_DELAY = 101;
    public TrafficSpeedMonitor timer;
    public TrafficSpeedMonitor.TrafficListener timerListener;
    public TextView netSpeedView;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HIDE_DELAY) {
                Logger.tag(getKey()).log("msg_delay_hidden...");
                setViewVisible(false);
            }
        }
    };

    private void cancelHideDelay() {
        handler.removeMessages(MSG_HIDE_DELAY);
    }

    // States -2, -1, 0, 1 and 5 count as not active.
    private boolean isPlaybackActive(PlayerStateGetter info) {
        switch (info.getState()) {
            case BaseInternalPlayer.STATE_END:
            case BaseInternalPlayer.STATE_ERROR:
            case BaseInternalPlayer.STATE_IDLE:
            case BaseInternalPlayer.STATE_INITIALIZED:
            case BaseInternalPlayer.STATE_STOPPED:
                return false;
            default:
                return true;
        }
    }

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public void onErrorEvent(int i, Bundle bundle) {
        setViewVisible(false);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPlayerEvent(int event, Bundle args) {
        switch (event) {
            case -99052:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
                scheduleHide();
                break;

            case -99051:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START:
                setViewVisible(true);
                break;

            case -99050:
            case -99013:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                if (!getGroupValue().getBoolean("thumb_show", false)) {
                    setViewVisible(true);
                } else {
                    setViewVisible(false);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                setViewVisible(false);
                break;
        }
    }

    private void scheduleHide() {
        cancelHideDelay();
        handler.sendEmptyMessageDelayed(MSG_HIDE_DELAY, 1000L);
    }

    @Override
    public void onReceiverEvent(int i, Bundle bundle) {
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        netSpeedView = (TextView) getView().findViewById(R.id.cover_player_loading_view_text_view_net_speed);
        netSpeedView.setVisibility(View.GONE);
        timer = new TrafficSpeedMonitor(context);
        initTimerListener();
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(15);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter playbackInfo = getPlayerStateGetter();
        if (playbackInfo != null && isPlaybackActive(playbackInfo)) {
            setViewVisible(playbackInfo.isBuffering());
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        setViewVisible(false);
        stopTimer();
        handler.removeCallbacksAndMessages(null);
    }

    public final void stopTimer() {
        netSpeedView.setVisibility(View.GONE);
        if (timerListener != null) {
            timer.removeListener(timerListener);
            timer.stop();
        }
    }

    public final void startTimer() {
        stopTimer();
        netSpeedView.setVisibility(View.VISIBLE);
        if (timerListener != null) {
            timer.addListener(timerListener);
            if (!timer.isRunning()) {
                timer.start();
            }
        }
    }

    public final void setViewVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    public final void initTimerListener() {
        timerListener = new TrafficSpeedMonitor.TrafficListener() {
            @Override
            public void onSpeed(long countDownTimerTag, String tag) {
                onTick(countDownTimerTag);
            }

            @Override
            public void onTick(long speed) {
                if (netSpeedView != null && netSpeedView.getVisibility() == View.VISIBLE) {
                    netSpeedView.setText(speed + " KB/s");
                }
            }
        };
    }
}
