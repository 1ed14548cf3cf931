/*
 * Plays a live stream full screen. `start` finishes any existing instance before launching a new
 * one with the stream URL and name. `initData` attaches a PlayerCoverController to the video
 * container, applies the bottom seek bar preference and leaves the player paused. `onLoaded`
 * resolves the URL on an io thread through `parseLiveUrl`, then plays either the resolved address
 * or the original one on the main thread. Lifecycle, configuration and new-intent callbacks are
 * forwarded to the player once it exists.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.welnofen.PlayApp;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.util.BarUtils;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityFullScreenPlayerBinding;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.RxLifecycleUtils;

import app.notification.PlayerCoverController;

import app.prefs.PlayerPrefs;

import app.movie.source.VideoSource;

import app.movie.core.StatusToaster;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import io.reactivex.functions.Consumer;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class LivePlayActivity extends BaseAppActivity<ActivityFullScreenPlayerBinding> {
    public PlayerCoverController player;

    /**
     * If the activity is already in the stack, it is finished first, so a new launch replaces it
     * rather than stacking a second player.
     */
    private static void resetCachedState() {
        if (ActivityUtils.isActivityExistsInStack(LivePlayActivity.class)) {
            ActivityUtils.finishActivity(LivePlayActivity.class, false);
        }
    }

    public static void start(Context context, String liveUrl, String liveName) {
        resetCachedState();
        Intent starter = new Intent(context, LivePlayActivity.class);
        starter.putExtra("live_url", liveUrl);
        starter.putExtra("live_name", liveName);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_player;
    }

    public String parseLiveUrl(String url) {
        Document document = null;
        try {
            document = Jsoup.connect(url.trim()).get();
            Pattern r = Pattern.compile("(.*)player.html\\?channel=(.*)");
            Matcher m = r.matcher(document.location());
            if (!m.find()) {
                return "";
            }

            return m.group(1) + "hls/" + m.group(2) + ".m3u8";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void initData() {
        StatusToaster.showStatusToast();
        // Copies the debug-mode setting into PlayApp.initialized before the player is created.
        PlayApp.initialized = AppSettings.InstanceHolder.getInstance().isDebugMode();
        //video controller
        player = new PlayerCoverController();
        player.attachTo(this, binding.fullVideoContainer);


        // Mirrors the preference into the player group's values under the bottom_seek_bar_enable
        // key, which is written in both branches.
        if (PlayerPrefs.SingletonHolder.getInstance().isBottomSeekBarEnabled()) {
            player.getPlayGroup().getGroupValue().putBoolean("bottom_seek_bar_enable", true);
        } else {
            player.getPlayGroup().getGroupValue().putBoolean("bottom_seek_bar_enable", false);
        }
        // Nothing plays until `onLoaded` supplies a source.
        player.pausePlayback();

    }

    @Override
    public boolean isInsetsEnabled() {
        // Returns false so the base class's insets handling is turned off for this full-screen
        // screen.
        return false;
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // Hides the system bars before the activity is created.
        BarUtils.setSystemBarsVisible(this, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) player.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (player != null) player.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) player.resume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean isFullScreen = player.isFullScreen();
        Logger.debug("isFullScreen: " + isFullScreen);
        // Hides the bars again when the window regains focus while the player is full screen.
        if (hasFocus && isFullScreen) {
            BarUtils.setSystemBarsVisible(this, false);
        }
    }

    @Override
    public void onLoaded() {
        // Without extras, shows an error toast and returns without playing.
        if (getIntent().getExtras() == null) {
            ToastUtils.show("数据有误");
            return;
        }
        String liveUrl = getIntent().getExtras().getString("live_url");
        String liveName = getIntent().getExtras().getString("live_name");
        // Network work in `parseLiveUrl` runs on an io thread, and the result is observed on the
        // main thread. The subscription is bound to the activity's ON_DESTROY event.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String url = parseLiveUrl(liveUrl);
                emitter.onNext(url);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycleOwnerEvent(LivePlayActivity.this, Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        // An empty result means the page could not be resolved, so the original
                        // URL plays under the same name.
                        if (TextUtils.isEmpty(url)) {
                            VideoSource tv = new VideoSource();
                            tv.setUrl(liveUrl);
                            tv.setMainTitle(liveName);
                            player.playVideo(tv);
                        } else {
                            VideoSource tv = new VideoSource();
                            tv.setUrl(url);
                            tv.setMainTitle(liveName);
                            player.playVideo(tv);
                        }
                    }
                });
    }
}
