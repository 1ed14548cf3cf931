/*
 * Shows a player overlay that asks the user to watch an ad, using AdPrefs and the shared group
 * values. When a play list reaches the group values, or receiver event -210 arrives, it asks
 * AdPrefs for shouldShowAd and passes the answer to updateAdState. updateAdState decides whether
 * the cover is visible and publishes that choice as "ad_show". The same listener mirrors any write
 * to "ad_show" into the cover's visibility, so other receivers can toggle it too. The listener is
 * active only between window attach and detach. Taps send -100 for back and -209 for watch ad.
 */
package app.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welnofen.R;

import java.text.DecimalFormat;
import java.util.List;

import app.player.notch.NotchAdapter;
import app.prefs.AdPrefs;
import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;

public class AdCover extends NotchAdapter implements View.OnClickListener {
    public ImageView backIcon;
    public TextView titleText;
    public TextView tipsText;
    public Button watchAdButton;
    public ProgressBar progressBar;

    /**
     * Only the two keys returned by filterKeys reach onValueUpdate. The value for "ad_show" is
     * cast and unboxed, so a non-Boolean value throws ClassCastException and a null value throws
     * NullPointerException.
     */
    public IReceiverGroup.OnGroupValueUpdateListener groupListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public void onValueUpdate(String key, Object value) {
            if ("video_play_list".equals(key)) {
                List videoList = (List) getGroupValue().get("video_play_list");
                // No ad decision is made until a non-empty play list exists.
                if (videoList == null || videoList.isEmpty()) return;
                AdPrefs pm = AdPrefs.SingletonHolder.getInstance();
                boolean shouldShow = pm.shouldShowAd();
                updateAdState(shouldShow);
            } else if ("ad_show".equals(key)) {
                boolean show = (boolean) value;
                setCoverVisibility(show ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public String[] filterKeys() {
            return new String[]{"video_play_list", "ad_show"};
        }
    };

    public AdCover(Context context) {
        super(context);
    }

    public static GroupValue getDataStore(AdCover cover) {
        return cover.getGroupValue();
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_ad_cover, null);
    }

    @Override
    public void onErrorEvent(int code, Bundle args) {

    }

    @Override
    public void onPlayerEvent(int code, Bundle args) {

    }

    @Override
    public void onReceiverEvent(int code, Bundle args) {
        // Recomputes the ad state, then resumes playback when shouldShowAd is true and pauses it
        // otherwise. Resuming goes with updateAdState hiding the cover, and pausing goes with it
        // showing the cover.
        if (code == -210) {
            AdPrefs pm = AdPrefs.SingletonHolder.getInstance();
            boolean shouldShow = pm.shouldShowAd();
            updateAdState(shouldShow);
            if (shouldShow){
                // 恢复播放
                requestResume(null);
            }else {
                // 暂停播放
                requestPause(null);
            }
        }
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        backIcon = getView().findViewById(R.id.cover_player_ad_image_view_back_icon);
        titleText = getView().findViewById(R.id.cover_player_ad_text_view_title);
        tipsText = getView().findViewById(R.id.cover_player_ad_text_view_tips);
        watchAdButton = getView().findViewById(R.id.cover_player_ad_button_watch_ad);
        progressBar = getView().findViewById(R.id.cover_player_ad_progress_bar);

        backIcon.setOnClickListener(this);
        watchAdButton.setOnClickListener(this);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        // Clears "ad_show" so other receivers do not keep seeing a shown ad after this cover
        // leaves the group.
        getGroupValue().putBoolean("ad_show", false);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Paired with the unregister call in onCoverDetachedToWindow, so value updates are only
        // applied while the cover is on screen.
        getGroupValue().registerOnGroupValueUpdateListener(groupListener);

        // 显示广告间隔提示
        AdPrefs pm = AdPrefs.SingletonHolder.getInstance();
        float hours = pm.getExpiredIntervalHours();
        // 格式化：整数不带小数，否则保留一位小数
        DecimalFormat df = new DecimalFormat(hours % 1 == 0 ? "0" : "0.0");
        String interval = df.format(hours);

        tipsText.setText(String.format("广告是为了永久免费\n%s小时只需观看一次", interval));

        // 重置进度条和按钮状态
        progressBar.setVisibility(View.GONE);
        // Undoes the swap made by a watch-ad tap, so a re-attached cover offers the button again.
        watchAdButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        getGroupValue().unregisterOnGroupValueUpdateListener(groupListener);
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    /**
     * Any state other than these five values counts as playing.
     */
    private boolean isPlayingState(PlayerStateGetter info) {
        int k = info.getState();
        return k != -2 && k != -1 && k != 0
                && k != 1 && k != 5;
    }

    /**
     * The checks run in order. If ads are disabled, or the player reports a playing state, the
     * cover is hidden. Otherwise true hides the cover and false shows it. Each branch writes
     * "ad_show", which calls groupListener again and applies the same visibility a second time.
     */
    public void updateAdState(boolean shouldShow) {
        AdPrefs pm = AdPrefs.SingletonHolder.getInstance();
        if (!pm.isAdEnabled()) {
            setCoverVisibility(View.GONE);
            getGroupValue().putBoolean("ad_show", false);
            return;
        }
        PlayerStateGetter info = getPlayerStateGetter();
        if (info != null && isPlayingState(info)) {
            setCoverVisibility(View.GONE);
            getGroupValue().putBoolean("ad_show", false);
            return;
        }
        if (shouldShow) {
            // Both branches restore the button and hide the progress bar, clearing any earlier
            // watch-ad tap.
            progressBar.setVisibility(View.GONE);
            watchAdButton.setVisibility(View.VISIBLE);
            setCoverVisibility(View.GONE);
            // 隐藏广告
            getGroupValue().putBoolean("ad_show", false);
        } else {
            progressBar.setVisibility(View.GONE);
            watchAdButton.setVisibility(View.VISIBLE);
            setCoverVisibility(View.VISIBLE);
            // 显示广告
            getGroupValue().putBoolean("ad_show", true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cover_player_ad_image_view_back_icon) {
            // 触发返回事件
            notifyReceiverEvent(-100, null);
        } else if (v.getId() == R.id.cover_player_ad_button_watch_ad) {
            // 点击开始看视频按钮
            // 隐藏按钮，显示进度条
            watchAdButton.setVisibility(View.GONE);
            // The progress bar stays visible until the next attach or updateAdState call restores
            // the button.
            progressBar.setVisibility(View.VISIBLE);
            // 发送观看广告事件
            notifyReceiverEvent(-209, null);
        }
    }
}
