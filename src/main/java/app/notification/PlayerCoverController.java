/*
 * Arranges the player's cover receivers according to the muted state and whether playback sits in
 * a floating window, and moves playback between the activity's container and a floating window
 * (app overlay or picture-in-picture). The shared group values carry the state: "is_float_window"
 * marks floating playback, and "user_pause" records an explicit pause, which every automatic
 * resume checks first. Entering or leaving the floating window sets the flag, pauses, and posts a
 * delayed task on the main handler. That task re-runs onAttach to swap covers, attaches the player
 * to the target container, and resumes. initReceivers must run first, because it builds
 * floatWindow, floatContainer and the listeners that most other methods use.
 */
package app.notification;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.InterEvent;

import app.cover.AdCoverFactory;
import app.cover.CloseCover;
import app.cover.GestureCover;
import app.cover.SmallControllerCover;
import app.cover.ThumbCover;

import app.cast.CastDispatcher;

import media.DataSource;

import app.floatwindow.pip.FloatWindowManager;
import app.floatwindow.pip.PipPermissionUtil;

import app.playlist.PlaylistRegistry;

import app.cover2.DefaultCoverManager;

import app.player.BasePlayerPresenter;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import app.device2.FullScreenUtils;
import app.device2.DecoderSelector;
import app.device2.OrientationHelper;
import app.device2.OverlayPermissionHelper;

import app.prefs.PlayerPrefs;

import app.movie.source.DlnaItem;

public class PlayerCoverController extends BasePlayerPresenter<PlayerCoverController> {

    /**
     * Created by initFloatWindow. closePip, enterAppOverlay, showSettingsDialog and the permission
     * callbacks read its display mode, so they rely on initReceivers having run.
     */
    public FloatWindowManager floatWindow;
    public OrientationHelper orientationHelper;
    public FrameLayout floatContainer;
    /**
     * Delayed task posted by enterAppOverlay that moves playback into floatContainer. It sets
     * itself to null when it runs, and cancelPendingBackTask removes it from the main handler
     * before it runs.
     */
    public Runnable pendingBackTask;
    /**
     * Delayed task posted by exitFloatWindow that moves playback back into the activity's
     * container. It sets itself to null when run and is removed by cancelPendingPipTask.
     */
    public Runnable pendingPipTask;
    /**
     * Installed by initReceivers through setEventListener. The override only filters events;
     * delivery itself stays with the base DelegatingEventListener.
     */
    public final BasePlayerPresenter.DelegatingEventListener<PlayerCoverController> eventListener = new BasePlayerPresenter.DelegatingEventListener<PlayerCoverController>(0){
        @Override
        public void onAssistHandle(@NonNull AssistPlay player, int eventCode, @Nullable Bundle data) {
            // Events reach the delegate only when the activity is full screen and the AppUtils
            // check passes, or while in a float window; all other events are dropped.
            if ((FullScreenUtils.isFullScreen(PlayerCoverController.this.getActivity()) && AppUtils.isAppForeground()) || PlayerCoverController.this.isFloatWindow()) {
                super.onAssistHandle(player, eventCode, data);
            }
        }
    };
    /**
     * Controls whether onAttach calls super.onAttach. It starts true and is cleared after the
     * first call. Overlay mode and the picture-in-picture mode change set it back to true, so the
     * next attach runs the base setup again.
     */
    public boolean firstCoverSetup = true;

    /**
     * isLandscape starts false. onConfigurationChanged keeps it current, and enterAppOverlay reads
     * it to choose its delay.
     */
    public PlayerCoverController() {
        super();
        isLandscape = false;
    }

    /**
     * Reached from handleCommonEvent codes -100 and -104. Outside a floating window the activity's
     * back handling takes over; inside one, playback returns to the activity instead.
     */
    @Override
    public void detach() {
        if (!isFloatWindow()) {
            getActivity().onBackPressed();
        } else {
            exitFloatWindow();
        }
    }

    @NonNull
    @Override
    public ReceiverGroup getGroup() {
        return DefaultCoverManager.getInstance().createDefaultBundle(this.context);
    }

    /**
     * Runs on every layout change and floating-window transition, not only once, so each step
     * first checks whether a receiver is present before adding or removing it.
     */
    @Override
    public void onAttach() {
        ReceiverGroup playGroup = super.getPlayGroup();

        // When muted, the AdCoverFactory cover takes the "controller_cover" key in place of the
        // small controller. When not muted, the swap goes the other way and is applied to
        // dataStore, not playGroup.
        if (isMuted()) {
            if(playGroup.getReceiver("small_controller_cover") != null) {
                playGroup.removeReceiver("small_controller_cover");
            }

            if (playGroup.getReceiver("controller_cover") == null)
                playGroup.addReceiver("controller_cover", new AdCoverFactory(this.context));
        } else {
            dataStore.removeReceiver("controller_cover");
            if (dataStore.getReceiver("small_controller_cover") == null)
                dataStore.addReceiver("small_controller_cover", new SmallControllerCover(this.context));
        }

        // The cast is null-checked because the cover is present only when the muted branch added
        // it. INVISIBLE keeps the seek bar and time labels' space in the layout, while GONE
        // removes the cast, episode and speed views entirely.
        AdCoverFactory controllerCover = (AdCoverFactory)playGroup.getReceiver("controller_cover");
        if(controllerCover!=null) {
            controllerCover.view.findViewById(R.id.cover_player_controller_seek_bar).setVisibility(View.INVISIBLE);
            controllerCover.view.findViewById(R.id.cover_player_controller_text_view_curr_time).setVisibility(View.INVISIBLE);
            controllerCover.view.findViewById(R.id.cover_player_controller_text_view_forward_slash).setVisibility(View.INVISIBLE);
            controllerCover.view.findViewById(R.id.cover_player_controller_text_view_total_time).setVisibility(View.INVISIBLE);
            controllerCover.view.findViewById(R.id.cover_player_controller_image_view_dlna_cast).setVisibility(View.GONE);
            controllerCover.view.findViewById(R.id.cover_player_controller_text_view_episode).setVisibility(View.GONE);
            controllerCover.view.findViewById(R.id.cover_player_controller_text_view_play_speed).setVisibility(View.GONE);
        }

        // All three must hold: the flag is set, floatWindow exists, and the mode is APP_OVERLAY.
        // Picture-in-picture therefore takes the non-overlay path below.
        boolean isOverlayMode = isFloatWindow() &&
                floatWindow != null &&
                floatWindow.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY;
        if (isOverlayMode && playGroup.getReceiver("close_cover") == null) {
            playGroup.addReceiver("close_cover", new CloseCover(this.context, 0));
        }

        // In the overlay the gesture cover is dropped and the thumbnail hidden. When muted, the
        // AdCoverFactory cover added above is swapped back for the small controller, so the
        // overlay always shows the small one.
        if (isOverlayMode) {
            playGroup.removeReceiver("gesture_cover"); // 禁用手势
            if(playGroup.getReceiver("thumb_cover")!=null)
                ((ThumbCover)playGroup.getReceiver("thumb_cover")).setCoverVisibility(View.GONE);

            if (isMuted()) {
                if(playGroup.getReceiver("controller_cover") != null) {
                    playGroup.removeReceiver("controller_cover");
                }

                if (playGroup.getReceiver("small_controller_cover") == null) {
                    playGroup.addReceiver("small_controller_cover", new SmallControllerCover(this.context));
                }
            }
        } else {
            // The gesture cover is removed and then added again, so each non-overlay attach gets a
            // new GestureCover instance.
            playGroup.removeReceiver("close_cover");
            if(playGroup.getReceiver("gesture_cover") != null) {
                playGroup.removeReceiver("gesture_cover");
            }
            playGroup.addReceiver("gesture_cover", new GestureCover(this.context));
        }

        // Tells the covers to hide their top bar inside the overlay and show it elsewhere.
        playGroup.getGroupValue().putBoolean("controller_top_enable", !isOverlayMode);

        // Example: the first attach runs super.onAttach and clears the flag, and later portrait or
        // full-screen attaches skip it. An overlay attach sets the flag back to true, so the next
        // attach after leaving the overlay runs super.onAttach again.
        if (firstCoverSetup) {
            super.onAttach();
            firstCoverSetup = false;
        }

        if (isOverlayMode) {
            firstCoverSetup = true;
        }
    }

    /**
     * Leaves any floating window first, then hides the status bar and requests landscape. When the
     * activity is not full screen, it also starts the activity's own class before requesting
     * landscape. Reached from handleCommonEvent -104.
     */
    @Override
    public void pausePlayback() {
        if (isFloatWindow()) {
            exitFloatWindow();
        }

        if (FullScreenUtils.isFullScreen(getActivity())) {
            BarUtils.setStatusBarVisible(getActivity(), false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        } else {
            getActivity().startActivity(new Intent(getActivity(), getActivity().getClass()));

            BarUtils.setStatusBarVisible(getActivity(), false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Undoes pausePlayback's screen setup: it shows the status bar again and requests portrait.
     */
    @Override
    public void startPlayback() {
        BarUtils.setStatusBarVisible(getActivity(), true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    @NonNull
    public ReceiverGroup getPlayGroup() {
        return super.getPlayGroup();
    }

    /**
     * floatContainer must exist before initFloatWindow, because the overlay branch there hands it
     * to setView.
     */
    @Override
    public void initReceivers() {
        controlLayer.setPreferLandscape(true);
        this.floatContainer = new FrameLayout(context);
        initFloatWindow();
        setEventListener(eventListener);
        orientationHelper = new OrientationHelper(getActivity());
        orientationHelper.setListener(new OrientationHelper.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            // Each screen callback acts only while in a floating window. Unlocking resumes unless
            // "user_pause" is set, so a video the user paused stays paused.
            @Override
            public void onUserPresent() {
                if(!isFloatWindow()) return;
                if(player.isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                    player.resume();
                }
            }

            // Turning the screen off pauses floating playback without touching "user_pause", so
            // onUserPresent can resume it later.
            @Override
            public void onScreenOff() {
                if(!isFloatWindow()) return;
                if(player.isInPlaybackState()) {
                    player.pause();
                }
            }
        });
    }

    /**
     * -100 and -101 both lead out of the floating window. -104 detaches only when muted outside a
     * floating window and otherwise goes to pausePlayback. -111 stops the player and lets the
     * screen sleep again. The pause and resume requests only record "user_pause", which the resume
     * paths in this class read.
     */
    @Override
    public void handleCommonEvent(@NonNull AssistPlay pe, int code, @Nullable Bundle data) {
        switch (code) {
            case -211:
                DecoderSelector.switchDecoder(player);
                break;
            case -100:
                detach();
                break;
            case -101:
                exitFloatWindow();
                break;
            case -104:
                if (isMuted() && !isFloatWindow()) {
                    detach();
                } else {
                    pausePlayback();
                }
                break;
            case -111:
                player.stop();
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            case InterEvent.CODE_REQUEST_PAUSE:
                dataStore.getGroupValue().putBoolean("user_pause", true);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                dataStore.getGroupValue().putBoolean("user_pause", false);
                break;
        }
    }

    /**
     * After the base keep-screen-on handling, each listed playback event calls closePip. closePip
     * does something only in picture-in-picture mode on API 26 or later, and then only when the
     * window implementation exists and PipPermissionUtil reports it active.
     */
    @Override
    public void updateKeepScreenOn(int code, @Nullable Bundle data) {
        super.updateKeepScreenOn(code, data);

        switch (code) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                closePip();
                break;
        }
    }

    /**
     * Runs the base handling first. -206 requests the permission that matches the display mode,
     * and any other mode does nothing. -209 leaves the floating window. -212 opens the track
     * dialog aligned right, or shows a toast and returns while the player is not yet in a playback
     * state. -204 passes the stored playlist to CastDispatcher and returns when the list is null
     * or empty.
     */
    @Override
    public void showSettingsDialog(int code, @Nullable Bundle data) {
        super.showSettingsDialog(code, data);
        switch (code) {
            case -206:
                if (floatWindow.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY) {
                    requestOverlayPermission();
                } else if (floatWindow.getDisplayMode() == FloatWindowManager.Mode.PICTURE_IN_PICTURE) {
                    requestPipPermission();
                }
                break;
            case -209:
                if (isFloatWindow()) {
                    exitFloatWindow();
                }
                break;
            case -212:
                if (!getHost().isInPlaybackState()) {
                    ToastUtils.show("准备中，请稍后再试");
                    return;
                }
                CustomDialog dialog = TrackSelectionDialog.createForType(getHost(), 0);
                dialog.setAutoUnsafePlacePadding(false);
                dialog.setAlign(CustomDialog.ALIGN.RIGHT);
                dialog.show();
                break;
            case -204:
                List playlist = (List) dataStore.getGroupValue().get("video_play_list");
                if (playlist == null || playlist.isEmpty()) {
                    return;
                }
                CastDispatcher.dispatch(Objects.requireNonNull(getActivity()).getClass().getSimpleName(), playlist);
                break;
        }
    }

    /**
     * A null item is ignored. Otherwise the item is stored as "current_play_video" and
     * "user_pause" is cleared, so resume paths treat the new video as not paused by the user. The
     * current playback stops before the new source is set.
     */
    @Override
    public <T extends DlnaItem> void playVideo(T info) {
        if (info == null) return;

        dataStore.getGroupValue().putObject("current_play_video", info, true);
        dataStore.getGroupValue().putBoolean("user_pause", false);
        // 停止当前播放
        player.stop();
        DataSource ds = new DataSource();
        ds.setData(info.getUrl());
        ds.setTitle(PlaylistRegistry.getDisplayTitle(info));

        // The headers go into a new HashMap, so the DataSource gets its own map rather than the
        // item's. Without headers, no extra is set.
        if (info.getHeaders() != null) {
            ds.setExtra(new HashMap<>(info.getHeaders()));
        }

        player.setDataSource(ds);
        player.play(false);
    }

    /**
     * Only the full-screen case changes the sizes. With false, the container's existing params are
     * set back unchanged, though onAttach still rebuilds the covers.
     */
    @Override
    public void updateLayoutSize(boolean isFullScreen) {

        ViewGroup.LayoutParams params = container.getLayoutParams();

        if (isFullScreen) {
            BarUtils.setStatusBarVisible(getActivity(), false);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            controlLayer.setPreferLandscape(true);
        }

        onAttach();
        container.setLayoutParams(params);
    }

    /**
     * Does nothing when no task is pending. Clearing the field afterwards makes later calls no-ops
     * too.
     */
    public final void cancelPendingBackTask() {
        if (pendingBackTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(pendingBackTask);
            pendingBackTask = null;
        }
    }

    public final void cancelPendingPipTask() {
        if (pendingPipTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(pendingPipTask);
            pendingPipTask = null;
        }
    }

    /**
     * Returns without effect when already floating, when the mode is not APP_OVERLAY, or when the
     * implementation is missing. The flag is set before the task is posted, so the onAttach inside
     * the task picks the overlay covers.
     */
    public void enterAppOverlay() {
        if (isFloatWindow() || floatWindow.getDisplayMode() != FloatWindowManager.Mode.APP_OVERLAY) return;
        FloatWindowImpl impl = (FloatWindowImpl)floatWindow.getWindowImpl();
        if(impl == null) return;
        setFloatWindowFlag(true);
        if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
            player.pause();
        }

        // Example: in portrait with no user pause, playback pauses at once, the home screen is
        // launched below, and after 500 ms the task shows the small window, attaches the player to
        // floatContainer and resumes. In landscape the wait is 2000 ms.
        int delay = isLandscape ? 2000:500;
        cancelPendingBackTask();
        impl.setPipActive(true);
        pendingBackTask = new Runnable() {
            @Override
            public void run() {
                if (!FullScreenUtils.isActivityInvalid(getActivity())) {
                    // 回退到主屏幕时显示悬浮小窗
                    impl.enterPip();
                    PlayerCoverController.this.onAttach();

                    player.attachContainer(floatContainer, false);

                    if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                        player.resume();
                    }
                }
                pendingBackTask = null;
            }
        };
        ThreadUtils.runOnUiThreadDelayed(pendingBackTask, delay);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        getActivity().startActivity(intent);
    }

    /**
     * Does nothing when there is no player. exitFloatWindow posts a new pendingPipTask, and the
     * cancel calls below remove it again before super.destroy runs.
     */
    @Override
    public void destroy() {
        if(player == null)
            return;
        exitFloatWindow();
        if(orientationHelper!=null) orientationHelper.unregisterReceiver();

        cancelPendingBackTask();
        cancelPendingPipTask();
        super.destroy();
    }

    /**
     * Whenever dataStore exists, the stored flag is the only answer. Without dataStore, overlay
     * mode asks the implementation's canEnterPip (false when the implementation is missing), and
     * any other mode uses hasOverlayPermission.
     */
    public boolean isFloatWindow() {
        if (dataStore != null) {
            return dataStore.getGroupValue().getBoolean("is_float_window", false);
        }

        if(floatWindow == null) return false;

        if (floatWindow.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY) {
            FloatWindowImpl impl = (FloatWindowImpl)floatWindow.getWindowImpl();
            if(impl!=null) return impl.canEnterPip();
        } else {
            return hasOverlayPermission();
        }
        return false;
    }

    /**
     * Answers from PipPermissionUtil.isPipActive for the current activity.
     */
    public final boolean hasOverlayPermission() {
        return PipPermissionUtil.isPipActive(getActivity());
    }

    public void onNewIntent(Intent intent) {

    }

    /**
     * The overlay window is closed only while the flag says floating and the mode is APP_OVERLAY.
     * For an invalid activity the method returns before the flag is cleared or any task is posted.
     */
    public void exitFloatWindow() {
        // 关闭画中画或悬浮窗
        if (isFloatWindow() && floatWindow.getDisplayMode() == FloatWindowManager.Mode.APP_OVERLAY) {
            FloatWindowImpl impl = (FloatWindowImpl)floatWindow.getWindowImpl();
            if(impl!=null) impl.exitPip();
        }

        if(FullScreenUtils.isActivityInvalid(getActivity()))
            return;

        // Cleared before the task is posted, so the task's onAttach takes the non-overlay branch
        // and restores the gesture and full controller covers.
        setFloatWindowFlag(false);

        if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
            player.pause();
        }
        // 取消之前的任务
        cancelPendingBackTask();
        cancelPendingPipTask();

        pendingPipTask = new Runnable() {
            @Override
            public void run() {
                if (!FullScreenUtils.isActivityInvalid(getActivity())) {
                    PlayerCoverController.this.onAttach();
                    player.attachContainer(container, false);

                    if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                        player.resume();
                    }
                }
                pendingPipTask = null;
            }
        };

        // After 100 ms the player is reattached to the activity's container and resumed unless the
        // user paused. Meanwhile the activity's own class is started to bring it to the front.
        ThreadUtils.runOnUiThreadDelayed(pendingPipTask, 100L);

        getActivity().startActivity(new Intent(getActivity(), getActivity().getClass()));
    }

    /**
     * Acts as a toggle: when already floating it exits. Otherwise it asks for the permission and
     * enters the overlay only when the answer is granted.
     */
    public void requestOverlayPermission() {
        if (isFloatWindow()) {
            exitFloatWindow();
            return;
        }

        OverlayPermissionHelper.requestOverlayPermission(getActivity(), new Consumer<Boolean>(){
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    enterAppOverlay();
                }
            }
        });
    }

    /**
     * Returns early below API 26, outside picture-in-picture mode, without a window
     * implementation, or when hasOverlayPermission is false. Only then does it ask the window to
     * build its parameters.
     */
    public final void closePip() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || floatWindow.getDisplayMode() != FloatWindowManager.Mode.PICTURE_IN_PICTURE) {
            return;
        }

        PictureInPictureImpl pipWindow = (PictureInPictureImpl)floatWindow.getWindowImpl();
        if (pipWindow == null) return;

        if (!hasOverlayPermission()) return;

        pipWindow.buildPictureInPictureParams();
    }

    /**
     * On a grant, the window is configured only when the mode is still picture-in-picture,
     * PipPermissionUtil confirms the permission, the API level is 26 or later, and an
     * implementation exists. The flag is set before setPipParams is called.
     */
    public void requestPipPermission() {
        OverlayPermissionHelper.requestDefaultPermission(getActivity(), new Consumer<Boolean>(){
            @Override
            public void accept(Boolean granted) {
                if (!granted) return;

                if (floatWindow.getDisplayMode() != FloatWindowManager.Mode.PICTURE_IN_PICTURE
                        || !PipPermissionUtil
                        .hasPipPermission(getActivity())) {
                    return;
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return;
                }

                PictureInPictureImpl pipWindow = (PictureInPictureImpl) floatWindow.getWindowImpl();
                if (pipWindow == null) return;

                setFloatWindowFlag(true);
                pipWindow.setPipParams(null);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A landscape change also resizes the player to full screen; a portrait change only clears
        // isLandscape, and the value is stored either way.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateLayoutSize(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        }
        dataStore.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    /**
     * Does nothing without dataStore. isFloatWindow then falls back to asking the window
     * implementation or the permission check.
     */
    public final void setFloatWindowFlag(boolean active) {
        if (dataStore != null) {
            dataStore.getGroupValue().putBoolean("is_float_window", active);
        }
    }

    public final void initFloatWindow() {
        floatWindow = new FloatWindowManager(context);
        // Any preference value other than 1 selects the app overlay. Value 1 selects
        // picture-in-picture only when the device has the feature; otherwise FloatWindowManager keeps
        // its own default mode.
        if (PlayerPrefs.SingletonHolder.getInstance().getFloatWindowMode() != 1) {
            floatWindow.setDisplayMode(FloatWindowManager.Mode.APP_OVERLAY);
        } else {
            if (PipPermissionUtil.hasPipFeature(getActivity())) {
                floatWindow.setDisplayMode(FloatWindowManager.Mode.PICTURE_IN_PICTURE);
            }
        }

        // Picture-in-picture is wired only on API 26 or later, and the container's width and
        // height are read at this moment. Below API 26, picture-in-picture mode gets no view at
        // all, while overlay mode gets floatContainer.
        switch (floatWindow.getDisplayMode()) {
            case PICTURE_IN_PICTURE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    floatWindow.setView(container);
                    PictureInPictureImpl pipWindow = (PictureInPictureImpl)floatWindow.getWindowImpl();
                    pipWindow.setSourceWidth(container.getWidth());
                    pipWindow.setSourceHeight(container.getHeight());
                    pipWindow.setCallback(new PictureInPictureImpl.PipControlCallback() {
                        @Override
                        public void onControlClick(int controlType) {
                            switch (controlType) {
                                case 101:
                                    player.pause();
                                    dataStore.getGroupValue().putBoolean("user_pause", true);
                                    break;
                                case 100:
                                    player.resume();
                                    dataStore.getGroupValue().putBoolean("user_pause", false);
                                    break;
                                default:
                                    break;
                            }
                            closePip();
                        }

                        @Override
                        public void onPipModeChanged(boolean isInPip, Configuration newConfig) {
                            // Leaving picture-in-picture while the lifecycle is CREATED pauses and
                            // finishes the task. While STARTED, only the flag is cleared. In
                            // either case a valid activity gets a full cover setup, because
                            // firstCoverSetup is forced true.
                            if (!isInPip) {
                                AppCompatActivity activity = (AppCompatActivity)getActivity();
                                if(activity!=null) {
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

                            if(!FullScreenUtils.isActivityInvalid(getActivity())) {
                                PlayerCoverController.this.firstCoverSetup = true;
                                PlayerCoverController.this.onAttach();
                            }
                        }

                        @Override
                        public void onBuildParams(PictureInPictureParams.Builder builder) {
                            // 可在此自定义参数
                        }

                        // Returns an empty list outside a playback state. Otherwise it returns one
                        // action: play while paused, pause while playing. Each action is an
                        // immutable broadcast with action "pip_control", and request codes 100 and
                        // 101 keep the two PendingIntents distinct.
                        @Override
                        public List<RemoteAction> getActions() {
                            ArrayList<RemoteAction> actions = new ArrayList<>();

                            if (isInPlaybackState()) {
                                if (!isPlaying()) {
                                    Intent intent = new Intent("pip_control")
                                            .putExtra("pip_control_type", 100);
                                    int flags = PendingIntent.FLAG_IMMUTABLE;
                                    PendingIntent playIntent = PendingIntent.getBroadcast(
                                            getActivity(),
                                            100,
                                            intent,
                                            flags
                                    );

                                    NotificationHelper.init();
                                    actions.add(NotificationActions.createRemoteAction(
                                            Icon.createWithResource(getActivity(), R.drawable.ic_video_player_btn_play),
                                            "播放",
                                            "播放",
                                            playIntent
                                    ));
                                } else {
                                    Intent intent = new Intent("pip_control")
                                            .putExtra("pip_control_type", 101);
                                    int flags = PendingIntent.FLAG_IMMUTABLE;
                                    PendingIntent pauseIntent = PendingIntent.getBroadcast(
                                            getActivity(),
                                            101,
                                            intent,
                                            flags
                                    );

                                    NotificationHelper.init();
                                    actions.add(NotificationActions.createRemoteAction(
                                            Icon.createWithResource(getActivity(), R.drawable.ic_video_player_btn_pause),
                                            "暂停",
                                            "暂停",
                                            pauseIntent
                                    ));
                                }
                            }
                            return actions;
                        }
                    });
                }
                break;
            default:
                this.floatWindow.setView(floatContainer);
        }

        floatWindow.getOrCreateImpl();
    }

    /**
     * Inside a floating window the base pause is skipped, so playback keeps running in the small
     * window.
     */
    @Override
    public void pause() {
        if(isFloatWindow()) return;
        super.pause();
    }

    /**
     * The status bar is hidden when muted outside a floating window. Floating playback, a missing
     * player and a completed video are left alone. Playback in progress resumes unless
     * "user_pause" is set, and otherwise playback restarts from position 0 only when no player
     * receiver exists.
     */
    @Override
    public void resume() {
        if(isMuted() && !isFloatWindow()) BarUtils.setStatusBarVisible(getActivity(), false);
        if(isFloatWindow()) return;
        if(player==null) return;
        if (player.getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) return;
        // 根据当前状态决定如何恢复播放
        if (player.isInPlaybackState()) {
            if (!dataStore.getGroupValue().getBoolean("user_pause", false)) {
                player.resume();
            }
        } else {
            if (!hasPlayerReceiver()) {
                // 不存在播放器 receiver，要做兜底处理
                player.rePlay(0);
            }
        }
    }

}
