/*
 * Shows subtitle cues from the player in a media3 SubtitleView. Player event -99054 brings an
 * ArrayList of Cue under serializable_data; it shows the cover if needed and passes the cues to
 * the view. Codes -99001, -99004, -99007 and -99050 clear the cues and hide the cover, and
 * unbinding clears the cues. The cover is blocked while the error, thumb or ad flag is set in the
 * group values.
 */
package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.media3.common.text.Cue;
import androidx.media3.ui.SubtitleView;

import com.welnofen.R;

import java.util.ArrayList;

import app.player.notch.NotchAdapter;
import receiver.EventReceiver;

//字幕图层
public class SubtitleCover extends NotchAdapter implements EventReceiver {

    //字幕视图
    public androidx.media3.ui.SubtitleView subtitleView;

    public SubtitleCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // subtitleView is assigned in onReceiverBind, so this relies on a prior bind.
        subtitleView.setCues(null);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error event hides the subtitles. Only -99054 shows them again.
        setSubtitleVisible(false);//隐藏
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99001
                || eventCode == -99004
                || eventCode == -99007
                || eventCode == -99050) {
            subtitleView.setCues(null);//清空字幕
            setSubtitleVisible(false);//隐藏
        }
        if (eventCode == -99054) {
            // Visibility is changed only when the cover is not already shown.
            if (getView().getVisibility() != View.VISIBLE)
                setSubtitleVisible(true);//显示

            // A missing or null value keeps the cues that are already on screen.
            ArrayList<Cue> cues = (ArrayList<Cue>) bundle.getSerializable("serializable_data");
            if (cues != null) {
                subtitleView.setCues(cues);
            }
        }

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        subtitleView = (androidx.media3.ui.SubtitleView) getView().findViewById(R.id.cover_player_subtitle_view);
        // The view takes the user's system captioning style and text size.
        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();
    }

    @Override
    public int getCoverLevel() {
        return levelLow(0);
    }

    @Override
    public boolean isCoverBlocked() {
        //错误封面 缩略图封面 广告封面显示时 字幕封面不显示
        return getGroupValue().getBoolean("error_show", false) || getGroupValue().getBoolean("thumb_show", false)
                || getGroupValue().getBoolean("ad_show", false);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_subtitle_cover, null);
    }

    public final void setSubtitleVisible(boolean visible) {
        setCoverVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The int argument is not used; this builds the same cover as the one-argument constructor.
     */
    public SubtitleCover(Context context, int i) {
        super(context);
    }

}
