/*
 * Shows a panel over the player for playback errors, lost network or mobile network, and runs the
 * matching retry. retryMode selects what the retry button does. startPosition follows the data
 * source start and timer updates, and it is passed as "int_data" so that a retry or resume
 * restarts at that point. All visibility changes go through setErrorVisible. That method keeps
 * errorShown and the "error_show" group value in step, the value CompleteCover reads, and sends
 * -111 whenever the panel is shown.
 */
package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnofen.PlayApp;
import com.welnofen.R;

import java.io.Serializable;
import java.util.List;

import media.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import com.kk.taurus.playerbase.utils.NetworkUtils;

import app.device2.DecoderSelector;

import app.player.notch.NotchAdapter;

public class ErrorCover extends NotchAdapter implements View.OnClickListener {
    public ImageView backIcon;
    public TextView errorText;
    public Button retryButton;
    public Button moreButton;
    /**
     * These are final fields with constant initializers, so they are compile-time constants and
     * can serve as case labels in onRetryClick.
     */
    public final int modeUnset = -1;
    public final int modeRetry = 0;
    public final int modeContinue = 1;
    public final int modeNoNetwork = 2;
    /**
     * Holds modeRetry whenever the panel is hidden, because setErrorVisible(false) resets it.
     */
    public int retryMode;
    public int startPosition;
    public boolean errorShown;

    public ErrorCover(Context context) {
        super(context);
        retryMode = modeRetry;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public void onErrorEvent(int code, Bundle args) {
        // Any error event shows the generic error once; while errorShown is true, further errors
        // are ignored. The switch-decoder action appears only when DecoderSelector allows it.
        if (!errorShown) {
            // modeUnset makes a retry tap call requestRetry. It also makes handleNetworkState(1)
            // return early, so a working network does not hide a playback error.
            retryMode = modeUnset;
            setErrorText("出错了！请尝试切换线路、剧集！");
            setRetryText("重试");
            // The decoder switch is offered only when DecoderSelector reports more than one plan.
            if (DecoderSelector.hasMultiplePlans()) {
                setMoreText("切换解码器");
                setMoreVisible(true);
            }
            setErrorVisible(true);
        }
    }

    @Override
    public void onPlayerEvent(int code, Bundle args) {
        switch (code) {
            case -99050:
            // A reset drops the saved position and hides any panel.
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESET:
                startPosition = 0;
                setErrorVisible(false);
                resetMoreButton();
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                Serializable serializable = args.getSerializable("serializable_data");
                if (serializable instanceof DataSource) {
                    DataSource data = (DataSource) serializable;
                    // Seeds the position with the source's start, so a retry before any timer
                    // update still begins there.
                    startPosition = data.getStartPos();
                } else {
                    startPosition = 0;
                }
                handleNetworkState(NetworkUtils.getNetworkState(context));
                resetMoreButton();
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                PlayerStateGetter info = getPlayerStateGetter();
                // Timer ticks are recorded only in a playing state, so the last position from
                // actual playback is kept.
                if (info != null && isPlayingState(info))
                    startPosition = args.getInt("int_arg1");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                handleNetworkState(NetworkUtils.getNetworkState(context));
                resetMoreButton();
                break;
        }
    }

    @Override
    public void onReceiverEvent(int code, Bundle args) {
        // -211 is sent by the more-actions button, so tapping it hides this panel.
        if (code == -211 && errorShown) {
            setErrorVisible(false);
        }
    }

    @Override
    public void onProducerData(String key, Object value) {
        if ("network_state".equals(key)) {
            PlayerStateGetter info = getPlayerStateGetter();
            if (info != null) {
                List<?> list = (List<?>) getReceiverGroup().getGroupValue().get("video_play_list");
                // Network changes are ignored when the player is idle or has no play list. If
                // there is no state getter, the change is handled anyway.
                if (list == null || list.isEmpty() || info.getState() == BaseInternalPlayer.STATE_IDLE)
                    return;
            }
            int networkState = (int) value;
            // Returning to state 1 while the panel is up triggers a retry at the saved position
            // before the panel state is updated.
            if (networkState == 1 && errorShown) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_data", startPosition);
                requestRetry(bundle);
            }
            handleNetworkState(networkState);
        }
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        errorText = getView().findViewById(R.id.tv_error_info);
        retryButton = getView().findViewById(R.id.btn_retry);
        moreButton = getView().findViewById(R.id.btn_more_actions);
        retryButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        backIcon = getView().findViewById(R.id.cover_player_error_image_view_back_icon);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Clears the flag so CompleteCover does not keep treating an error as shown.
        getReceiverGroup().getGroupValue().putBoolean("error_show", false);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter info = getPlayerStateGetter();
        // An idle player gets no network panel.
        if (info != null && info.getState() != BaseInternalPlayer.STATE_IDLE)
            handleNetworkState(NetworkUtils.getNetworkState(context));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_retry) {
            onRetryClick();
        } else if (v.getId() == R.id.btn_more_actions) {
            notifyReceiverEvent(-211, null);
        } else if (v.getId() == R.id.cover_player_error_image_view_back_icon) {
            notifyReceiverEvent(-100, null); // 返回按钮
        }
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    private boolean isPlayingState(PlayerStateGetter info) {
        int k = info.getState();
        return k != -2 && k != -1 && k != 0
                && k != 1 && k != 5;
    }

    public final void setErrorVisible(boolean visible) {
        errorShown = visible;
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            retryMode = modeRetry;
        } else {
            notifyReceiverEvent(-111, null);
        }
        getReceiverGroup().getGroupValue().putBoolean("error_show", visible);
    }

    public final void onRetryClick() {
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", startPosition);
        // When retryMode is modeRetry no case matches, so the tap does nothing.
        switch (retryMode) {
            case modeContinue: //继续按钮
                // Setting this global flag stops handleNetworkState from showing the
                // mobile-network warning again.
                PlayApp.initialized = true;
                setErrorVisible(false);
                requestResume(bundle);
                break;
            case modeNoNetwork: //重试网络连接
                setErrorVisible(false);
                requestRetry(bundle);
                break;
            case modeUnset: //重试
                setErrorVisible(false);
                requestRetry(bundle);
                break;
        }
    }

    public final void resetMoreButton() {
        setMoreText("更多操作");
        setMoreVisible(false);
    }

    public final void setErrorText(String text) {
        errorText.setText(text);
    }

    public final void setRetryText(String text) {
        retryButton.setText(text);
    }

    public final void setMoreText(String text) {
        moreButton.setText(text);
    }

    public final void setMoreVisible(boolean visible) {
        moreButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing when "network_resource" is false; the default is true. A negative state shows
     * the no-network panel. State 1 hides the panel only when the mode is continue or no network.
     * Any other value, including 0, shows the mobile warning unless it was already accepted. For
     * example, state -1 sets modeNoNetwork; a later 1 then hides the panel and resets the mode to
     * modeRetry. The more button is reset on every path that does not return early.
     */
    public final void handleNetworkState(int state) {
        if (!getReceiverGroup().getGroupValue().getBoolean("network_resource", true)) return;
        if (state < 0) {
            retryMode = modeNoNetwork;
            setErrorText("无网络！");
            setRetryText("重试");
            setErrorVisible(true);
        } else if (state == 1) {
            if (retryMode == modeUnset || retryMode == modeRetry) return;
            if (errorShown) setErrorVisible(false);
        } else {
            if (PlayApp.initialized) return;
            retryMode = modeContinue;
            setErrorText("您正在使用移动网络！");
            setRetryText("继续");
            setErrorVisible(true);
        }
        resetMoreButton();
    }
}
