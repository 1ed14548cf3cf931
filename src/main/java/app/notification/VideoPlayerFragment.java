/*
 * Hosts a video player that can move between the page, an app overlay float window and system
 * picture-in-picture. initReceivers creates the float window manager and picks the mode from
 * PlayerPrefs, so that call must come before anything that reads floatWindowManager. State is
 * shared through the dataStore group value: "is_float_window" records floating, and "user_pause"
 * records a user pause that every automatic resume respects. onAttach rebuilds the cover receivers
 * for the current mode. showFloatHome and enterFloatWindow move the player between containerView
 * and container with delayed main-thread runnables, which stay cancellable through pendingShowTask
 * and pendingHideTask.
 */
package app.notification;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.AppUtils;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.welnofen.R;
import com.welnofen.floatwindow.impl.FloatWindowImpl;
import com.welnofen.floatwindow.impl.PictureInPictureImpl;
import com.welnofen.track.TrackSelectionDialog;
import com.galderen.movie.common.util.BarUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.InterEvent;

import app.cover.AdCover;
import app.cover.AdCoverFactory;
import app.cover.CloseCover;
import app.cover.GestureCover;
import app.cover.SmallControllerCover;
import app.cover.ThumbCover;

import app.floatwindow.pip.FloatWindowManager;
import app.floatwindow.pip.PipPermissionUtil;

import app.cover2.DefaultCoverManager;

import app.callback3.ProgressListener;
import app.callback3.ResultListener;

import app.player.BasePlayerPresenter;
import app.player.PlaylistReceiver;

import app.device2.DecoderSelector;
import app.device2.FullScreenUtils;
import app.device2.OrientationHelper;
import app.device2.OverlayPermissionHelper;

import app.prefs.AdPrefs;
import app.prefs.PlayerPrefs;

import app.movie.source.DlnaItem;

import app.playlist.PlaylistRegistry;

import app.cast.CastDispatcher;

import logging.Logger;

import media.DataSource;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class VideoPlayerFragment extends PlaylistReceiver<VideoPlayerFragment> {

    /**
     * Created in setupPlayerMode and null until initReceivers has run; showFloatHome,
     * requestPipPermission and the -206 settings event read it without a null check, so they need
     * initReceivers first.
     */
    public FloatWindowManager floatWindowManager;
    public OrientationHelper orientationListener;
    /**
     * Built in initReceivers; the app overlay window shows this view, and showFloatHome attaches
     * the player to it, while the inherited container is the in-page host.
     */
    public FrameLayout containerView;
    /**
     * Delayed container swaps posted by enterFloatWindow (hide) and showFloatHome (show); each
     * runnable nulls its own field after running, so a non-null value means a swap is still
     * queued.
     */
    public Runnable pendingHideTask;
    public Runnable pendingShowTask;
    public ProgressListener playListener;
    /**
     * Arms the call to super.onAttach inside onAttach: it starts true so the first attach runs it,
     * and it is set true again after a PiP mode change and whenever onAttach runs in overlay mode.
     */
    public boolean coverInitialized = true;

    public VideoPlayerFragment() {
        super(0);
    }

    /**
     * Rebuilds the PiP params so the system asks getActions again, which swaps play and pause; it
     * does this only on API 26+, in PICTURE_IN_PICTURE mode, with an existing window and when
     * PipPermissionUtil.isPipActive holds.
     */
    private void refreshPipState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.PICTURE_IN_PICTURE) {
                PictureInPictureImpl pipWindow = (PictureInPictureImpl) floatWindowManager.getWindowImpl();
                if (pipWindow != null && canDrawOverlay()) {
                    pipWindow.buildPictureInPictureParams();
                }
            }
        }
    }

    /**
     * 标记当前是否进入了 float window。
     */
    private void setFloatWindowFlag(boolean active) {
        // Without a dataStore the flag is dropped, and isFloatWindowActive falls back to asking
        // the window manager.
        if (dataStore != null) {
            dataStore.getGroupValue().putBoolean("is_float_window", active);
        }
    }

    /**
     * Removing the runnable from the main handler keeps a queued return-to-page swap from running
     * later; the field is cleared so the next schedule starts clean.
     */
    private void cancelPendingHide() {
        if (pendingHideTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(pendingHideTask);
            pendingHideTask = null;
        }
    }

    /**
     * Same as cancelPendingHide, but for the queued overlay-entry swap posted by showFloatHome.
     */
    private void cancelPendingShow() {
        if (pendingShowTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(pendingShowTask);
            pendingShowTask = null;
        }
    }

    private boolean canDrawOverlay() {
        return PipPermissionUtil.isPipActive(getActivity());
    }

    private void setupPlayerMode() {
        floatWindowManager = new FloatWindowManager(context);
        // Mode 1 picks PiP only when the device has the PiP feature, otherwise FloatWindowManager keeps
        // its initial mode. Any other value picks the app overlay.
        if (PlayerPrefs.SingletonHolder.getInstance().getFloatWindowMode() != 1){
            floatWindowManager.setDisplayMode(FloatWindowManager.Mode.APP_OVERLAY);
        }else if(PipPermissionUtil.hasPipFeature(getActivity())){
            floatWindowManager.setDisplayMode(FloatWindowManager.Mode.PICTURE_IN_PICTURE);
        }
        // PiP mode hands the in-page container to the manager and copies its current size as the
        // source size, which reads 0 if the container has not been laid out yet; below API 26
        // nothing is configured. Any other mode hands over containerView.
        switch (floatWindowManager.getDisplayMode()) {
            case PICTURE_IN_PICTURE:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    floatWindowManager.setView(container);
                    PictureInPictureImpl pipWindow = (PictureInPictureImpl) floatWindowManager.getWindowImpl();
                    pipWindow.setSourceWidth(container.getWidth());
                    pipWindow.setSourceHeight(container.getHeight());
                    pipWindow.setCallback(new PictureInPictureImpl.PipControlCallback() {
                        @Override
                        public void onBuildParams(PictureInPictureParams.Builder builder) {
                        }

                        @Override
                        public void onPipModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
                            // On leaving PiP: if the activity's lifecycle has fallen back to
                            // CREATED (stopped), playback is paused and the task is finished and
                            // removed; if it is STARTED, the activity is back in front, so only
                            // the float flag is cleared.
                            if (!isInPictureInPictureMode) {
                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                if (activity != null) {
                                    Lifecycle lifecycle = activity.getLifecycle();
                                    if (lifecycle.getCurrentState() == Lifecycle.State.CREATED) {
                                        if (isInPlaybackState()) {
                                            player.pause();
                                        }
                                        activity.finishAndRemoveTask();
                                    } else if (lifecycle.getCurrentState() == Lifecycle.State.STARTED) {
                                        setFloatWindowFlag(false);
                                    }
                                }
                            }

                            if (FullScreenUtils.isActivityInvalid(getActivity())) {
                                return;
                            }

                            // Re-arming coverInitialized makes this onAttach run super.onAttach
                            // again, so the covers are rebuilt after both entering and leaving
                            // PiP.
                            coverInitialized = true;
                            onAttach();
                        }

                        @Override
                        public List<RemoteAction> getActions() {
                            // Builds at most three actions: play when in playback state but not
                            // playing, pause when playing, and next when hasNext. For example,
                            // paused with a following episode gives [play, next]. Each broadcast
                            // uses the "pip_control" action with its type extra as the request
                            // code, so the three PendingIntents stay distinct.
                            ArrayList<RemoteAction> actions = new ArrayList<>();

                            if (isInPlaybackState()) {
                                if (!isPlaying()) {
                                    Intent playIntent = new Intent("pip_control")
                                            .putExtra("pip_control_type", 100);
                                    PendingIntent playPi = PendingIntent.getBroadcast(
                                            getActivity(),
                                            100,
                                            playIntent,
                                            PendingIntent.FLAG_IMMUTABLE);

                                    NotificationHelper.init();
                                    actions.add(NotificationActions.createRemoteAction(
                                            Icon.createWithResource(
                                                    getActivity(),
                                                    R.drawable.ic_video_player_btn_play
                                            ),
                                            "播放",
                                            "播放",
                                            playPi
                                    ));
                                } else {
                                    Intent pauseIntent = new Intent("pip_control")
                                            .putExtra("pip_control_type", 101);
                                    PendingIntent pausePi = PendingIntent.getBroadcast(
                                            getActivity(),
                                            101,
                                            pauseIntent,
                                            PendingIntent.FLAG_IMMUTABLE);
                                    NotificationHelper.init();
                                    actions.add(NotificationActions.createRemoteAction(
                                            Icon.createWithResource(
                                                    getActivity(),
                                                    R.drawable.ic_video_player_btn_pause
                                            ),
                                            "暂停",
                                            "暂停",
                                            pausePi
                                    ));
                                }
                            }

                            if(hasNext()) {
                                Intent nextIntent = new Intent("pip_control")
                                        .putExtra("pip_control_type", 102);
                                PendingIntent nextPi = PendingIntent.getBroadcast(
                                        getActivity(),
                                        102,
                                        nextIntent,
                                        PendingIntent.FLAG_IMMUTABLE);
                                NotificationHelper.init();
                                actions.add(NotificationActions.createRemoteAction(
                                        Icon.createWithResource(
                                                getActivity(),
                                                R.drawable.ic_play_next
                                        ),
                                        "下一集",
                                        "下一集",
                                        nextPi
                                ));
                            }

                            return actions;
                        }

                        /**
                         * 100 播放，101 暂停，102 下一集
                         */
                        @Override
                        public void onControlClick(int type) {
                            // Play and pause also record user_pause, so screen-on and
                            // return-to-page logic will not undo them; unknown types change
                            // nothing, but the actions are still refreshed.
                            switch (type) {
                                case 100:
                                    player.resume();
                                    dataStore.getGroupValue().putBoolean("user_pause", false);
                                    break;
                                case 101:
                                    player.pause();
                                    dataStore.getGroupValue().putBoolean("user_pause", true);
                                    break;
                                case 102:
                                    playNext();
                                    break;
                            }
                            refreshPipState();
                        }
                    });
                }
                break;
            default:
                floatWindowManager.setView(containerView);
                break;
        }

        floatWindowManager.getOrCreateImpl();
    }

    @NonNull
    @Override
    public ReceiverGroup getGroup() {
        return DefaultCoverManager.getInstance().createDefaultBundle(context);
    }

    @NonNull
    @Override
    public ReceiverGroup getPlayGroup() {
        return super.getPlayGroup();
    }

    /**
     * 管理封面的可用性以满足不同播放状态，和管控交互层的显示
     */
    @Override
    public void onAttach() {
        // Full screen swaps the small controller for the full controller_cover, adding it only if
        // it is absent; outside full screen the controller set is left as it is.
        ReceiverGroup group = super.getPlayGroup();
        if (isFullScreen()) {
            if (group.getReceiver("small_controller_cover") != null) {
                group.removeReceiver("small_controller_cover");
            }
            if(group.getReceiver("controller_cover") == null) {
                group.addReceiver("controller_cover", new AdCoverFactory(context));
            }
        } else {
            Logger.d("do nothing.");
        }
        // 获取当前控制器对象以修改状态。
        BaseCover controller = (AdCoverFactory) group.getReceiver("controller_cover");
        // The cast button and the episode label are hidden on every attach while a controller
        // cover exists.
        if(controller != null){
            controller.getView().findViewById(R.id.cover_player_controller_image_view_dlna_cast).setVisibility(View.GONE);
            controller.getView().findViewById(R.id.cover_player_controller_text_view_episode).setVisibility(View.GONE);
        }

        // Only a set float flag together with APP_OVERLAY mode counts here, so PiP keeps the
        // gesture cover and the full controller.
        boolean isAppOverlay = isFloatWindowActive() && floatWindowManager != null && floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY;
        if (isAppOverlay) {
            if (group.getReceiver("close_cover") == null) {
                // 添加页面关闭按钮
                group.addReceiver("close_cover", new CloseCover(context, 0));
            }
        }

        // Overlay mode drops gestures, hides the thumbnail and in full screen uses the small
        // controller. Page mode removes the close button and always recreates the gesture cover,
        // removing any old one first so there is never a duplicate.
        if (isAppOverlay) {
            group.removeReceiver("gesture_cover");
            if (group.getReceiver("thumb_cover") != null) {
                ((ThumbCover) group.getReceiver("thumb_cover")).setCoverVisibility(View.GONE);
            }
            if (isFullScreen()) {
                if (group.getReceiver("controller_cover") != null) {
                    group.removeReceiver("controller_cover");
                }
                if (group.getReceiver("small_controller_cover") == null) {
                    group.addReceiver("small_controller_cover", new SmallControllerCover(context));
                }
            }
        } else {
            group.removeReceiver("close_cover");
            if (group.getReceiver("gesture_cover") != null) {
                group.removeReceiver("gesture_cover");
            }
            group.addReceiver("gesture_cover", new GestureCover(context));
        }

        // Covers read controller_top_enable to hide the controller's top bar while the overlay is
        // shown.
        group.getGroupValue().putBoolean("controller_top_enable", !isAppOverlay);

        // Example: the first page attach runs super and clears the flag. showFloatHome's attach
        // (overlay) skips super but re-arms the flag, so the attach from enterFloatWindow back in
        // the page runs super once more and clears it again.
        if (coverInitialized) {
            super.onAttach();
            coverInitialized = false;
        }
        if (isAppOverlay){
            coverInitialized = true;
        }
    }

    @Override
    public void pausePlayback() {
        // Leaves the float window first if floating, then hides the status bar and locks
        // landscape; in portrait it also starts a new Intent for the activity's own class before
        // doing so.
        if (isFloatWindowActive()) {
            enterFloatWindow();
        }
        if (FullScreenUtils.isLandscape(getActivity())) {
            BarUtils.setStatusBarVisible(getActivity(), false);
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().startActivity(new Intent(getActivity(), getActivity().getClass()));
            BarUtils.setStatusBarVisible(getActivity(), false);
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void startPlayback() {
        // Restores the status bar and locks the activity to portrait.
        BarUtils.setStatusBarVisible(getActivity(), true);
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void initReceivers() {
        // Landscape is preferred from the start and mirrored into dataStore before the mode setup
        // runs.
        isLandscape = true;

        dataStore.getGroupValue().putBoolean("isLandscape", isLandscape);
        controlLayer.setPreferLandscape(true);

        // containerView must exist before setupPlayerMode, because the non-PiP branch hands it to
        // the float window manager.
        containerView = new FrameLayout(context);
        setupPlayerMode();

        setEventListener(playbackEventHandler);

        orientationListener = new OrientationHelper(getActivity());
        // Screen events only matter while floating: unlocking resumes unless the user paused, and
        // screen-off pauses, since the activity's own pause and resume skip playback control while
        // floating.
        orientationListener.setListener(new OrientationHelper.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onUserPresent() {
                if (!isFloatWindowActive()) {
                    return;
                }
                if (player.isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                    player.resume();
                }
            }

            @Override
            public void onScreenOff() {
                if (!isFloatWindowActive()) {
                    return;
                }
                if (player.isInPlaybackState()) {
                    player.pause();
                }
            }
        });
    }

    /**
     * Installed by initReceivers; with the grouping noted below, events are dropped in portrait
     * when not floating, and in landscape while the app is in the background and not floating.
     */
    public final BasePlayerPresenter.DelegatingEventListener<VideoPlayerFragment> playbackEventHandler = new BasePlayerPresenter.DelegatingEventListener<VideoPlayerFragment>(0) {
        @Override
        public void onAssistHandle(AssistPlay source, int eventCode, Bundle bundle) {
            // && binds tighter than ||, so events pass in landscape only when AppUtils.isAppForeground() is
            // also true, and always pass while the float window is active, whatever the
            // orientation.
            if (FullScreenUtils.isLandscape(VideoPlayerFragment.this.getActivity()) && AppUtils.isAppForeground() || VideoPlayerFragment.this.isFloatWindowActive()) {
                super.onAssistHandle(source, eventCode, bundle);
            }
        }
    };

    /**
     * 监听广播事件
     *
     * @param event 事件码
     */
    @Override
    public void handleCommonEvent(AssistPlay source, int event, Bundle bundle) {
        // Each handled code maps to one step: -104 goes back when full screen in the page and
        // otherwise calls pausePlayback; -100 detaches; -101 returns from the float window; -111
        // stops and lets the screen sleep. Unlisted codes are ignored.
        switch (event) {
            case -104:
                if (isFullScreen() && !isFloatWindowActive()) {
                    detach();
                } else {
                    pausePlayback();
                }
                break;
            case -100:
                detach();
                break;
            case -101:
                enterFloatWindow();
                break;
            case -111:
                player.stop();
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                // These two codes only record the user's choice; the player call itself is made
                // elsewhere.
                dataStore.getGroupValue().putBoolean("user_pause", false);
                break;
            case InterEvent.CODE_REQUEST_PAUSE:
                dataStore.getGroupValue().putBoolean("user_pause", true);
                break;
            case -201:
                // With a bundle, the next episode plays only if bool_data is true; without one,
                // getPlayCondition decides, and when none is set the next episode always plays.
                if (bundle != null) {
                    if (bundle.getBoolean("bool_data", false)) {
                        playNext();
                    }
                } else {
                    // 查询是否需要执行播放下一集
                    if (getPlayCondition() != null) {
                        if (getPlayCondition().canAutoPlay()) {
                            playNext();
                        }
                    } else {
                        playNext();
                    }
                }
                break;
            case -211:
                DecoderSelector.switchDecoder(player);
                break;
        }
    }

    /**
     * 监听播放状态
     *
     * @param event 播放状态码
     * @param bundle 扩展数据
     */
    @Override
    public void updateKeepScreenOn(int event, Bundle bundle) {
        // super runs first. Progress goes to playListener on pause and on completion, and the
        // listed state changes refresh the PiP actions so the play/pause button matches the
        // player.
        super.updateKeepScreenOn(event, bundle);
        if (event == OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE) {
            // 更新播放进度
            updateProgress();
        } else if (event == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            updateProgress();
        }

        switch (event) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                refreshPipState();
                break;
        }
    }

    @Override
    public void showSettingsDialog(int event, Bundle bundle) {
        // super handles every event before these cases. -212 opens the track dialog right-aligned
        // only once the host is in playback state, otherwise it shows a toast. -209 returns from
        // the float window and then reports completion.
        super.showSettingsDialog(event, bundle);
        switch (event) {
            case -212:
                if (!getHost().isInPlaybackState()) {
                    ToastUtils.show("准备中，请稍后再试");
                    break;
                }
                CustomDialog dialog = TrackSelectionDialog.createForType(getHost(), 0);
                dialog.setAutoUnsafePlacePadding(false);
                dialog.setAlign(CustomDialog.ALIGN.RIGHT);
                dialog.show();
                break;
            case -209:
                if(isFloatWindowActive()){
                    enterFloatWindow();
                }
                if (playListener != null) {
                    playListener.onComplete();
                }
                break;
            case -204:
                // The stored list must hold DlnaItem elements, because the cast is unchecked.
                // requireNonNull throws when the fragment has no activity. The dispatcher is keyed
                // by the activity's simple class name.
                List<DlnaItem> list = (List<DlnaItem>) dataStore.getGroupValue().get("video_play_list");
                if (list != null && !list.isEmpty()) {
                    Activity activity = getActivity();
                    Objects.requireNonNull(activity);
                    CastDispatcher.dispatch(activity.getClass().getSimpleName(), list);
                }
                break;
            case -206:
                // The permission request follows the mode set up in setupPlayerMode; any other
                // mode does nothing.
                if (floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY) {
                    requestFloatWindow();
                } else if (floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.PICTURE_IN_PICTURE) {
                    requestPipPermission();
                }
                break;
        }
    }

    /**
     * 控制 Cover 层的尺寸调整
     *
     * @param fullScreen 是否全屏
     */
    @Override
    public void updateLayoutSize(boolean fullScreen) {
        // Only the full-screen case changes the params; otherwise the existing params are
        // reapplied. onAttach rebuilds the covers before setLayoutParams triggers the relayout.
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (fullScreen) {
            BarUtils.setStatusBarVisible(getActivity(), false);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            controlLayer.setPreferLandscape(true);
        }
        onAttach();
        container.setLayoutParams(layoutParams);
    }

    /**
     * 播放指定剧集，播放前会判断状态
     * <p>
     * 当 ad 展示时，后续逻辑全部失效，避免播放源播放
     *
     * @param index 索引
     */
    @Override
    public void playIndex(int index) {
        // An empty or missing list does nothing. Only the upper bound is clamped (3 items with
        // index 7 plays index 2), so the index must not be negative.
        List<DlnaItem> list = (List<DlnaItem>) dataStore.getGroupValue().get("video_play_list");
        if (list == null || list.isEmpty()) {
            return;
        }
        if (index > list.size() - 1) {
            index = list.size() - 1;
        }
        // The selection and the cleared user pause are stored before the ad check, so they stay
        // recorded even when an ad blocks playback.
        dataStore.getGroupValue().putObject("current_play_video", list.get(index), true);
        dataStore.getGroupValue().putBoolean("user_pause", false);

        // Without an ad cover, ad_show is cleared and playback goes on. With one, a false
        // shouldShowAd dispatches -210 and sets ad_show; whenever ad_show is true at this point,
        // whether set here or earlier, the method stops before touching the player.
        AdCover adCoverFactory = (AdCover) dataStore.getReceiver("ad_cover");
        if (adCoverFactory == null) {
            dataStore.getGroupValue().putBoolean("ad_show", false);
        } else {
            if (!AdPrefs.SingletonHolder.getInstance().shouldShowAd()) {
                if (dataProvider != null) {
                    dataProvider.dispatchReceiverEvent(-210, null);
                }
                dataStore.getGroupValue().putBoolean("ad_show", true);
            }
            // 广告展示中时不继续播放
            if (dataStore.getGroupValue().getBoolean("ad_show", false)) {
                return;
            }
        }

        // 强制停止上一播放源
        player.stop();

        final DlnaItem media = list.get(index);
        final DataSource source = new DataSource();
        source.setData(media.getUrl());
        source.setTitle(PlaylistRegistry.getDisplayTitle(media));
        // The playlist index doubles as the source id, and the headers are copied into a new map
        // as the extra.
        source.setId(index);
        if (media.getHeaders() != null) {
            source.setExtra(new HashMap<>(media.getHeaders()));
        }
        player.setDataSource(source);
        player.play(false);
    }

    /**
     * 销毁播放器
     */
    @Override
    public void destroy() {
        // Nothing is torn down if the player was never created.
        if (player == null) {
            return;
        }

        // Returns playback to the page first. The hide task this posts is cancelled a few lines
        // later, so the delayed reattach never runs after destroy.
        enterFloatWindow();

        if(orientationListener != null) {
            orientationListener.unregisterReceiver();
        }
        cancelPendingShow();
        cancelPendingHide();
        super.destroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A landscape change also resizes the player to full screen; a portrait change only clears
        // isLandscape, and the value is mirrored into dataStore either way.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            isLandscape = true;
            updateLayoutSize(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }

        // isLandscape is mirrored into dataStore for every orientation; for other values it keeps
        // its old value.
        dataStore.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    public void pause() {
        // While floating, the lifecycle pause is skipped, so the video keeps playing in the
        // overlay or PiP window.
        if (isFloatWindowActive()) {
            return;
        }
        super.pause();
    }

    @Override
    public void resume() {
        // The bar is hidden only when full screen in the page. Floating, no player, or a finished
        // video stop here, so a completed video is not restarted.
        if (isFullScreen() && !isFloatWindowActive()) {
            BarUtils.setStatusBarVisible(getActivity(), false);
        }
        if (isFloatWindowActive()) {
            return;
        }
        if (player == null) {
            return;
        }
        if (player.getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) {
            return;
        }
        // Resumes only when the user has not paused. Outside playback state it seeks to 0, and
        // only when hasPlayerReceiver is false.
        if (player.isInPlaybackState()) {
            if (!dataStore.getGroupValue().getBoolean("user_pause", false)) {
                player.resume();
            }
        } else if (!hasPlayerReceiver()) {
            player.seekTo(0);
        }
    }

    @Override
    public void detach() {
        // In the page this goes back through the activity; while floating it returns playback to
        // the page instead.
        if (!isFloatWindowActive()) {
            getActivity().onBackPressed();
        } else {
            enterFloatWindow();
        }
    }

    public void requestPipPermission() {
        // PiP is entered only if overlay permission is granted, the mode is still
        // PICTURE_IN_PICTURE, PipPermissionUtil.hasPipPermission holds and the API is 26+. The
        // flag is set before setPipParams so the attach on mode change sees the floating state.
        OverlayPermissionHelper.requestDefaultPermission(getActivity(), (Boolean isOverlayGranted) -> {
            if (isOverlayGranted && floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.PICTURE_IN_PICTURE){
                if (PipPermissionUtil.hasPipPermission(getActivity())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PictureInPictureImpl pipWindow = (PictureInPictureImpl) floatWindowManager.getWindowImpl();
                        if (pipWindow != null) {
                            setFloatWindowFlag(true);
                            pipWindow.setPipParams(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求悬浮窗权限，授予权限后显示悬浮窗
     */
    public void requestFloatWindow() {
        // Acts as a toggle: when already floating it returns to the page; otherwise showFloatHome
        // runs only after the permission is granted, and a denial does nothing.
        if (isFloatWindowActive()) {
            enterFloatWindow();
        } else {
            OverlayPermissionHelper.requestOverlayPermission(getActivity(), (Boolean isOverlayGranted) -> {
                if (isOverlayGranted) {
                    showFloatHome();
                }
            });
        }
    }

    /**
     * 更新视频播放进度
     */
    public void updateProgress() {
        if (player == null) {
            return;
        }

        // Position, duration and buffer percentage are reported only in playback state and only
        // when a listener is set.
        if (player.isInPlaybackState()) {
            if (null != playListener) {
                // 更新播放进度
                playListener.onProgress(player.getCurrentPosition(), player.getDuration(), getBufferPercentage());
            }
        }
    }

    /**
     * 退出悬浮窗，回到页面内播放
     */
    public void enterFloatWindow() {
        // This leaves the floating window. Close the overlay window first, then clear the flag and
        // move playback back into container.
        if (isFloatWindowActive() && floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY) {
            FloatWindowImpl window = (FloatWindowImpl) floatWindowManager.getWindowImpl();
            if (window != null) {
                window.exitPip();
            }
        }

        // With an invalid activity it stops after closing the overlay, leaving the flag and the
        // player where they are.
        if (FullScreenUtils.isActivityInvalid(getActivity())) return;
        setFloatWindowFlag(false);
        // The player is paused around the surface move only if the user had not paused, and the
        // runnable resumes under the same condition, so a user pause survives the move.
        if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
            player.pause();
        }

        // Both queued swaps are cancelled, so an overlay entry still waiting from showFloatHome
        // cannot attach the player to containerView after this.
        cancelPendingShow();
        cancelPendingHide();
        pendingHideTask = new Runnable() {
            @Override
            public void run() {
                if (!FullScreenUtils.isActivityInvalid(getActivity())) {
                    onAttach();
                    player.attachContainer(container, false);
                    // 恢复播放
                    if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                        player.resume();
                    }
                }
                pendingHideTask = null;
            }
        };
        ThreadUtils.runOnUiThreadDelayed(pendingHideTask, 100L);

        // Starts a new Intent for the activity's own class so the page comes to the foreground for
        // the reattached player.
        getActivity().startActivity(new Intent(getActivity(), getActivity().getClass()));
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * 是否处于悬浮窗或画中画状态
     */
    public boolean isFloatWindowActive() {
        // Whenever a dataStore exists, the stored flag alone decides; the window checks below run
        // only without one.
        if (dataStore != null) {
            return dataStore.getGroupValue().getBoolean("is_float_window", false);
        }

        if (floatWindowManager == null) {
            return false;
        }
        if (floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY) {
            FloatWindowImpl window = (FloatWindowImpl) floatWindowManager.getWindowImpl();
            return window != null && window.canEnterPip();
        }
        return canDrawOverlay();
    }

    /**
     * Does nothing when already floating, when the mode is not APP_OVERLAY, or when no overlay
     * window exists.
     */
    public void showFloatHome() {
        if (isFloatWindowActive()) {
            return;
        }

        if (floatWindowManager.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY) {
            FloatWindowImpl floatWindow = (FloatWindowImpl) floatWindowManager.getWindowImpl();
            if (floatWindow != null) {
                setFloatWindowFlag(true);
                if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                    player.pause();
                }

                // The overlay appears after 500 ms, or after 2000 ms when isLandscape is set.
                int delayTime = 500;
                if (isLandscape) {
                    delayTime = 2000;
                }

                cancelPendingShow();
                // The window is marked active at once, while enterPip, the cover rebuild and the
                // move to containerView wait for the delayed runnable.
                floatWindow.setPipActive(true);
                pendingShowTask = new Runnable() {
                    @Override
                    public void run() {
                        if (!FullScreenUtils.isActivityInvalid(getActivity())) {
                            floatWindow.enterPip();
                            onAttach();
                            player.attachContainer(containerView, false);
                            // 恢复播放
                            if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                                player.resume();
                            }
                        }
                        pendingShowTask = null;
                    }
                };
                ThreadUtils.runOnUiThreadDelayed(pendingShowTask, delayTime);

                // Launching the home screen sends the app to the background while the overlay
                // keeps playing.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                getActivity().startActivity(intent);
            }
        }
    }

    public final ResultListener adCallback = new ResultListener() {
        @Override
        public void onSuccess() {
            // The watch time is stored before the activity check, so it is recorded even if the
            // page is gone; the -210 dispatch and the replay run only for a live activity.
            AdPrefs.SingletonHolder.getInstance().setLastWatchedTime(System.currentTimeMillis());

            if (FullScreenUtils.isActivityInvalid(getActivity())) return;

            if (dataProvider != null) {
                dataProvider.dispatchReceiverEvent(-210, null, null);
            }
            // Playback restarts at the stored current index and passes through playIndex's ad
            // check again.
            playIndex(PlaylistRegistry.getCurrentIndex(dataStore.getGroupValue()));
        }

        @Override
        public void onFailure() {
            // A failed ad resets the last watched time to 0 and notifies the receivers, but does
            // not start playback.
            AdPrefs.SingletonHolder.getInstance().setLastWatchedTime(0L);

            if (FullScreenUtils.isActivityInvalid(getActivity())) return;

            if (dataProvider != null) {
                dataProvider.dispatchReceiverEvent(-210, null, null);
            }
        }
    };

    public ResultListener getAdCallback() {
        return adCallback;
    }

    public void setOnPlayListener(ProgressListener listener) {
        // A single listener receives both onProgress and onComplete; each call replaces the
        // previous one, and null stops the callbacks.
        playListener = listener;
    }
}
