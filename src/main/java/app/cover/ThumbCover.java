/*
 * Shows a thumbnail cover over the player and copies its visibility into the thumb_show group
 * value, which GestureCover and SubtitleCover check in isCoverBlocked. On bind, it sets visibility
 * from the player state. After that, player events -99050 and -99001 show it, other listed codes
 * hide it, and error events and receiver event -111 also hide it. A tap on the back icon sends
 * receiver event -100 unless ad_show blocks the cover. Unbinding clears thumb_show so other covers
 * are not left blocked.
 */
package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welnofen.R;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

import receiver.EventReceiver;

import logging.Logger;

import app.player.notch.NotchAdapter;

//加载缩略图图层
public class ThumbCover extends NotchAdapter implements View.OnClickListener, EventReceiver {

    public ImageView backIcon;

    public ThumbCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Clearing the flag stops the gesture and subtitle covers from staying blocked after this
        // cover is gone.
        getGroupValue().putBoolean("thumb_show", false);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error event hides the thumbnail.
        setThumbVisible(false);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // Codes that are not listed leave the visibility as it is; the log text only says which
        // group matched.
        switch (eventCode) {
            case -99052:
            case -99051:
            case -99014:
            case -99011:
            case -99010:
                Logger.log("eventCode: case2: " + eventCode);
                setThumbVisible(false);
                break;

            case -99050:
            case -99001:
                Logger.log("eventCode: case1: " + eventCode);
                setThumbVisible(true); //显示缩略图
                break;

            case -99018:
            case -99005:
                Logger.log("eventCode: case3: " + eventCode);
                setThumbVisible(false); //隐藏缩略图
                break;
        }

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (eventCode == -111) {

            setThumbVisible(false); //隐藏缩略图

        }
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // With no state getter the thumbnail stays shown; otherwise it stays only when the state
        // is STATE_INITIALIZED and isPlaybackActive also reports that state as inactive.
        setThumbVisible(true);
        PlayerStateGetter info = getPlayerStateGetter();
        if (info != null) {
            setThumbVisible(info.getState() == BaseInternalPlayer.STATE_INITIALIZED
                    && !isPlaybackActive(info));//默认根据播放状态显示隐藏
        }
        backIcon = (ImageView) getView().findViewById(R.id.cover_player_thumb_image_view_back_icon);
        backIcon.setOnClickListener(this);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }

    @Override
    public boolean isCoverBlocked() {
        return getGroupValue().getBoolean("ad_show", false);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_thumb_cover, null);
    }

    public final void setThumbVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        // The flag is written on every call, even when the visibility does not change.
        getGroupValue().putBoolean("thumb_show", visible);  //显示或隐藏缩略图
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored while ad_show is set.
        if (isCoverBlocked()) return;
        if (v.getId() == R.id.cover_player_thumb_image_view_back_icon) {
            notifyReceiverEvent(-100, null);
        }
    }

    /**
     * Same state list as GestureCover.isPlayingState but without 4, so state 4 counts as active
     * here.
     */
    private boolean isPlaybackActive(PlayerStateGetter info) {
        int state = info.getState();
        return state != -2 && state != -1 && state != 0
                && state != 1 && state != 5;
    }

    /**
     * The int argument is not used; this builds the same cover as the one-argument constructor.
     */
    public ThumbCover(Context context, int i) {
        super(context);
    }

}
