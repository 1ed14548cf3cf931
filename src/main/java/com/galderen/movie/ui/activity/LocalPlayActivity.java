/*
 * Full-screen activity that plays one video URL passed in its launch intent. The static start
 * methods finish any instance already on the stack and put the URL, title, optional headers and
 * optional decoder id into extras. initData builds the VideoPlayerFragment, writes settings into
 * its play group and registers a CastPresenter whose DLNA controller turns the chosen VideoSource
 * into a CastRequest. The URL is routed through the local m3u8 proxy when ad purification applies.
 * onLoaded reads the extras back, plays a one-item playlist and enables casting only for http(s)
 * URLs; the lifecycle callbacks forward to the fragment.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.welnofen.PlayApp;
import com.welnofen.dlna.AbstractDlnaController;
import com.welnofen.dlna.DlnaController;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.util.BarUtils;
import com.galderen.movie.common.util.M3u8Cleaner;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.config.AppSettings;
import com.galderen.movie.databinding.ActivityFullScreenPlayerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notification.VideoPlayerFragment;

import app.player.BasePlayerPresenter;

import app.prefs.PlayerPrefs;

import app.movie.source.VideoSource;
import app.movie.source.DlnaItem;

import app.cast.CastDispatcher;

import app.server3.LocalServer;

import app.cast2.CastPresenter;

import app.movie.core.StatusToaster;

import app.cast.control.CastRequest;

import logging.Logger;

import message.MessageCenter;

import app.playlist.PlaylistRegistry;

/**
 * 全屏视频播放器 - 本地播放版
 */
public class LocalPlayActivity extends BaseAppActivity<ActivityFullScreenPlayerBinding> {

    /**
     * Created in initData; the lifecycle callbacks check it for null before forwarding.
     */
    public VideoPlayerFragment player;

    /**
     * The most recently initialized instance; onDestroy compares against it, so an older instance
     * destroyed after a newer one registered leaves the newer handler in place.
     */
    private static LocalPlayActivity sCastOwner;

    /**
     * 无 Header 版本
     */
    public static void start(Context context, String url, String title) {
        // With null headers no "play_headers" extra is written, so onLoaded reads null headers.
        startWithHeaders(context, url, title, null);
    }

    /**
     * 指定解码器的版本
     */
    public static void startWithDecoder(Context context, String url, String title, int decoderId) {
        // Supplying a decoder id makes initData pass it to MessageCenter instead of showing the
        // status toast.
        startWithHeadersAndDecoder(context, url, title, null, decoderId);
    }

    /**
     * 带 Header 的版本
     */
    public static void startWithHeaders(Context context, String url, String title, Map<String, String> headers) {
        // Finishes any existing instance first, so the new one starts with only these extras.
        if (ActivityUtils.isActivityExistsInStack(LocalPlayActivity.class)) {
            ActivityUtils.finishActivity(LocalPlayActivity.class, false);
        }
        Intent intent = new Intent(context, LocalPlayActivity.class);
        intent.putExtra("play_url", url);
        intent.putExtra("play_title", title);
        // 确保 headers 可以正确地序列化传递过去
        if (headers != null) {
            // Copying into a HashMap yields a Serializable value whatever Map type the caller
            // passed; onLoaded reads it back with getSerializable.
            intent.putExtra("play_headers", new HashMap<>(headers));
        }
        context.startActivity(intent);
    }

    /**
     * 带 Header + 解码器ID 的版本
     */
    public static void startWithHeadersAndDecoder(Context context, String url, String title,
                                                   Map<String, String> headers, int decoderId) {
        if (ActivityUtils.isActivityExistsInStack(LocalPlayActivity.class)) {
            ActivityUtils.finishActivity(LocalPlayActivity.class, false);
        }
        Intent intent = new Intent(context, LocalPlayActivity.class);
        intent.putExtra("play_url", url);
        intent.putExtra("play_title", title);
        // 确保 headers 可以正确地序列化传递过去
        if (headers != null) {
            intent.putExtra("play_headers", new HashMap<>(headers));
        }
        // initData branches on whether this extra is present, not on its value.
        intent.putExtra("decoder_id", decoderId);
        context.startActivity(intent);
    }

    /**
     * Static accessor the anonymous CastPresenter uses to reach this instance's fragment.
     */
    public static VideoPlayerFragment getPlayer(LocalPlayActivity activity) {
        return activity.player;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_player;
    }

    @Override
    public void initData() {
        if (!getIntent().hasExtra("decoder_id")) {
            StatusToaster.showStatusToast();
        } else {
            MessageCenter.setDecoder(getIntent().getIntExtra("decoder_id",200));
        }

        // debuggable
        PlayApp.initialized = AppSettings.InstanceHolder.getInstance().isDebugMode();

        player = new VideoPlayerFragment();
        player.attachTo(this, binding.fullVideoContainer);
        // A local file needs neither the thumbnail cover nor the ad cover.
        player.getPlayGroup().removeReceiver("thumb_cover");
        player.getPlayGroup().removeReceiver("ad_cover");
        // Copies the long-press speed and bottom seek bar preferences into the play group's shared
        // values.
        player.getPlayGroup().getGroupValue().putFloat("long_press_fast_forward_speed", PlayerPrefs.SingletonHolder.getInstance().getLongPressSpeed());
        player.getPlayGroup().getGroupValue().putBoolean("bottom_seek_bar_enable", PlayerPrefs.SingletonHolder.getInstance().isBottomSeekBarEnabled());
        // ★ 非网络资源，默认禁用投屏
        player.getPlayGroup().getGroupValue().putBoolean("network_resource", false);
        // Casting starts disabled; onLoaded re-enables it for http and https URLs.
        player.getPlayGroup().getGroupValue().putBoolean("dlna_cast_enable", false);
        // ★ 注册 CastPresenter 到 CastDispatcher
        // 从投屏列表取当前项的 url / 标题
        sCastOwner = this;
        // Keyed by the simple class name, the same key onDestroy unregisters.
        CastDispatcher.registerHandler(getClass().getSimpleName(), new CastPresenter() {
            @Override
            public <P extends BasePlayerPresenter<P>> P getPlayer() {
                // Unchecked cast to whatever presenter type the caller asks for.
                return (P) LocalPlayActivity.getPlayer(LocalPlayActivity.this);
            }

            @Override
            public DlnaController getDeviceAdapter() {
                // A new controller is built on each call; its release holds nothing to free.
                return new AbstractDlnaController(0) {
                    // True only for a non-empty list whose every element is a VideoSource; an
                    // empty list or any other element type gives false.
                    private boolean allMovieSources(Object playlist) {
                        if (!(playlist instanceof List<?>)) return false;
                        List<?> list = (List<?>) playlist;
                        if (list.isEmpty()) return false;
                        for (Object item : list) {
                            if (!(item instanceof VideoSource)) return false;
                        }
                        return true;
                    }

                    private String toM3u8Proxy(String url) {
                        String base = LocalServer.buildUrl(false, "m3u8?url=");
                        return base.concat(android.net.Uri.encode(url));
                    }

                    @Override
                    public boolean canHandle(List<? extends DlnaItem> playlist, int index) {
                        // Returning false means this controller does not take the request.
                        if (!allMovieSources(playlist)) return false;

                        // Bounds check: for a list of 3, index 3 or -1 returns false.
                        if (index < 0 || index >= playlist.size()) return false;

                        @SuppressWarnings("unchecked")
                        List<VideoSource> movieSources = (List<VideoSource>) playlist;
                        VideoSource movieSource = movieSources.get(index);
                        String url = movieSource.getUrl();
                        // The original URL is cast unless purification is enabled and the cleaner
                        // reports that this URL needs cleaning.
                        String finalUrl = url;

                        if (PlayerPrefs.SingletonHolder.getInstance().isAdPurificationEnabled()) {
                            // 检查是否需要净化
                            boolean needPurify = M3u8Cleaner.getInstance().needsCleaning(url);
                            Logger.tag("M3U8Purify").log("needPurify: " + needPurify);

                            if (needPurify) {
                                // 改用 m3u8 代理地址
                                finalUrl = toM3u8Proxy(url);
                                Logger.tag("M3U8Purify").log("finalUrl: " + finalUrl);
                            }
                        }
                        String title = PlaylistRegistry.getDisplayTitle(movieSource);
                        // The playlist index, as a string, is the request's third argument.
                        CastRequest castRequest = CastRequest.newInstance(finalUrl, title, String.valueOf(index));
                        // Emits the request; returning true reports the item as handled.
                        notifyEvent(castRequest, index);

                        return true;
                    }

                    @Override
                    public void release() {

                    }
                };
            }
        });
    }

    @Override
    public boolean isInsetsEnabled() {
        return false;
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // Hides the system bars at pre-create; onWindowFocusChanged hides them again later.
        BarUtils.setSystemBarsVisible(this, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Releases the fragment's player after the base activity's teardown.
            player.destroy();
        }
        // ★ 注销 CastPresenter
        if (sCastOwner == this) {
            sCastOwner = null;
            CastDispatcher.unregisterHandler(getClass().getSimpleName());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (player != null) {
            // Only the fragment sees the new intent; onLoaded reads getIntent(), which stays the
            // original unless setIntent is called.
            player.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Playback pauses whenever the activity leaves the foreground and resumes in onResume.
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Bars are re-hidden only when focus returns while full screen; losing focus or leaving
        // full screen leaves them as they are.
        boolean isFullScreen = player.isFullScreen();
        Logger.d("isFullScreen: " + isFullScreen);
        if (hasFocus && isFullScreen) {
            // 回到全屏
            BarUtils.setSystemBarsVisible(this, false);
        }
    }

    @Override
    public void onLoaded() {
        // Missing extras or a missing URL shows a toast and returns without starting playback.
        if (getIntent().getExtras() == null) {
            ToastUtils.show("数据有误");
            return;
        }
        String url = getIntent().getExtras().getString("play_url");
        if (url == null) {
            ToastUtils.show("数据有误");
            return;
        }
        String title = getIntent().getExtras().getString("play_title");
        // Null when the activity was started without headers.
        Map<String, String> headers = (Map<String, String>) getIntent().getExtras().getSerializable("play_headers");

        // A single-item playlist, so playIndex(0) always plays this URL.
        List<VideoSource> url2 = new ArrayList<>();
        VideoSource movieVideo = new VideoSource();
        movieVideo.setUrl(url);
        movieVideo.setMainTitle(title);
        movieVideo.setHeaders(headers);
        url2.add(movieVideo);

        // 网络视频才支持投屏
        boolean enabled = url.startsWith("http://") || url.startsWith("https://");
        player.getPlayGroup().getGroupValue().putBoolean("dlna_cast_enable", enabled);

        player.setPlayList(url2);
        player.playIndex(0);
    }
}
