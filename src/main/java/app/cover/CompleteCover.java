/*
 * Shows an end-of-playback panel with a replay or next-episode button and a back icon. On play
 * complete it does nothing if "error_show" is true or if the sleep timer mode says to exit the
 * app. Otherwise, if the play list has an entry after the current one, it sends -201 at once
 * without showing the panel. If not, it shows the panel with a replay label. Visibility is
 * mirrored to "complete_show" so that re-attaching can restore it. Render start, data source set
 * and -99050 hide the panel.
 */
package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welnofen.R;

import java.util.Objects;

import java.util.List;

import app.player.notch.NotchAdapter;
import app.playlist.PlaylistRegistry;
import app.sleep.timer.SleepTimerMode;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.GroupValue;

public class CompleteCover extends NotchAdapter {
    public Button replayButton;
    public ImageView backIcon;
    /**
     * A tap on the replay button sends -201 when a next entry exists and otherwise calls
     * requestReplay. In both cases the panel is then hidden.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_replay) {
                if (hasNextEpisode()) {
                    forwardEvent(CompleteCover.this, -201, null);
                } else {
                    requestReplay(null);
                }
                applyCompleteVisible(CompleteCover.this, false);
            } else if (v.getId() == R.id.cover_player_complete_image_view_back_icon) {
                forwardEvent(CompleteCover.this, -100, null);
            }
        }
    };

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_complete_cover, null);
    }

    @Override
    public void onErrorEvent(int code, Bundle args) {
    }

    @Override
    public void onPlayerEvent(int code, Bundle args) {
        switch (code) {
            case -99050:
            // A new source or the first rendered frame means playback moved on, so a leftover
            // panel is hidden.
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                setCompleteVisible(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                if (getReceiverGroup().getGroupValue().getBoolean("error_show", false)) {
                    return;
                }
                // A missing timed-close mode in the group values is treated as
                // SleepTimerMode.NONE, so the cast never yields null here.
                if (SleepTimerMode.shouldExitAppOnPlaybackComplete(
                        Objects.requireNonNullElse(
                                (SleepTimerMode) getReceiverGroup().getGroupValue().get("current_timed_close_mode"),
                                SleepTimerMode.NONE)
                )) {
                    return;
                }
                if (hasNextEpisode()) {
                    replayButton.setText("下一集");
                    // Advancing happens automatically here. The label is set, but the panel stays
                    // hidden.
                    notifyReceiverEvent(-201, null);
                } else {
                    replayButton.setText("重播");
                    setCompleteVisible(true);
                }
                break;
        }
    }

    @Override
    public void onReceiverEvent(int code, Bundle args) {
    }

    /**
     * Computes the index after the current one and checks that it is inside the list. For example,
     * with 3 entries and current index 1, next is 2 and 2 <= 2 gives true. With current index 2,
     * next is 3 and the result is false. A null or empty list gives false.
     */
    public final boolean hasNextEpisode() {
        List videoList = (List) getReceiverGroup().getGroupValue().get("video_play_list");
        if (videoList != null && !videoList.isEmpty()) {
            GroupValue bundle = getReceiverGroup().getGroupValue();
            int nextIndex = PlaylistRegistry.findCurrentIndex(videoList, bundle) + 1;
            return nextIndex <= videoList.size() - 1;
        }
        return false;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        replayButton = getView().findViewById(R.id.btn_replay);
        replayButton.setOnClickListener(clickListener);
        backIcon = getView().findViewById(R.id.cover_player_complete_image_view_back_icon);
        backIcon.setOnClickListener(clickListener);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // onCoverDetachedToWindow hides the view but leaves "complete_show" set, so a re-attach
        // brings the panel back.
        if (getReceiverGroup().getGroupValue().getBoolean("complete_show", false))
            applyCompleteVisible(this, true);
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        setCoverVisibility(View.GONE);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(20);
    }

    /**
     * The only place that writes "complete_show", keeping the flag and the view in step.
     */
    public final void setCompleteVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        getReceiverGroup().getGroupValue().putBoolean("complete_show", visible);
    }

    public static void applyCompleteVisible(CompleteCover completeCover, boolean visible) {
        completeCover.setCompleteVisible(visible);
    }

    public static boolean canPlayNext(CompleteCover completeCover) {
        return completeCover.hasNextEpisode();
    }

    /**
     * Behaves the same as forwardEvent. Both just call notifyReceiverEvent on the given cover.
     */
    public static void forwardEventAlt(CompleteCover completeCover, int event, Bundle args) {
        completeCover.notifyReceiverEvent(event, args);
    }

    public static void forwardEvent(CompleteCover completeCover, int event, Bundle args) {
        completeCover.notifyReceiverEvent(event, args);
    }
}
