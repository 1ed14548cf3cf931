/*
 * Drives one video player page: it switches between normal, portrait full-screen and landscape
 * full-screen layouts, moves playback into an in-app overlay window or system picture-in-picture,
 * and plays episodes from the "video_play_list" group value with an ad gate in front. Cover events
 * arrive through handleCommonEvent and showSettingsDialog and fan out to the layout, window and
 * playlist methods. The group values "is_float_window", "user_pause", "is_portrait_full_screen"
 * and "ad_show" are shared state read and written across those paths. Delayed main-thread tasks
 * move the player view between containers, and each is cancelled before a new one is posted.
 * initReceivers creates floatManager and frameContainer, which the window methods then use.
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
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.AppUtils;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.welnofen.R;
import com.welnofen.floatwindow.impl.PictureInPictureImpl;
import com.welnofen.floatwindow.impl.FloatWindowImpl;
import com.welnofen.floatwindow.impl.PipEnterHelper;
import com.welnofen.track.TrackSelectionDialog;
import com.galderen.movie.common.util.BarUtils;
import com.galderen.movie.common.util.ToastUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cast.CastDispatcher;

import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.assist.InterEvent;

import app.cover.AdCover;
import app.cover.AdCoverFactory;
import app.cover.CloseCover;
import app.cover.GestureCover;
import app.cover.SmallControllerCover;
import app.cover.ThumbCover;

import app.movie.source.DlnaItem;

import app.floatwindow.pip.FloatWindowManager;
import app.floatwindow.pip.FloatWindowManager.Mode;
import app.floatwindow.pip.PipPermissionUtil;

import app.callback3.ProgressListener;
import app.callback3.ResultListener;

import app.cover2.DefaultCoverManager;

import app.playlist.PlaylistRegistry;

import app.prefs.AdPrefs;
import app.prefs.PlayerPrefs;

import app.player.BasePlayerPresenter;
import app.player.PlaylistReceiver;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

import media.DataSource;

import app.device2.DecoderSelector;
import app.device2.FullScreenUtils;
import app.device2.OrientationHelper;
import app.device2.OverlayPermissionHelper;

/**
 * 视频播放控制器：处理横屏全屏与竖屏全屏切换、App 内悬浮窗与画中画、选集播放以及广告状态判断
 */
public class VideoPlayerPresenter extends PlaylistReceiver<VideoPlayerPresenter> {

    /**
     * 悬浮窗管理器，统一管理 App 内悬浮窗和画中画两种模式
     */
    public FloatWindowManager floatManager;

    /**
     * App 内悬浮窗的根容器，APP_OVERLAY 模式下承载播放视图
     */
    public FrameLayout frameContainer;

    /**
     * 延迟执行「进入悬浮窗」的 Runnable；
     * 可通过 removeCallbacks 取消，防止重复触发。
     */
    public Runnable pendingFloatTask;
    /**
     * True waits 2 s instead of 0.5 s before moving playback into the overlay window.
     */
    public boolean longFloatDelay;

    /**
     * 延迟执行「返回 Activity」的 Runnable，同 pendingFloatTask；
     */
    public Runnable pendingResumeTask;

    /**
     * 取消待执行的进入悬浮窗任务
     */
    private void cancelFloatTask() {
        // Clearing the field after removal makes a second cancel a no-op, and lets the task bodies
        // null it themselves once they have run.
        if (pendingFloatTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(pendingFloatTask);
            pendingFloatTask = null;
        }
    }

    /**
     * 取消待执行的回到 Activity 任务
     */
    private void cancelResumeTask() {
        // Same pattern as cancelFloatTask, for the task posted by returnToActivity.
        if (pendingResumeTask != null) {
            ThreadUtils.getMainHandler().removeCallbacks(pendingResumeTask);
            pendingResumeTask = null;
        }
    }

    /**
     * 播放进度回调，由外部通过 {@link #setOnPlayListener} 注入
     */
    public ProgressListener playListener;

    /**
     * 悬浮窗状态下根据回调恢复或暂停播放
     */
    public OrientationHelper orientationHelper;

    /**
     * 当前是否处于竖屏全屏模式，由 {@link #enterFullScreen}/{@link #enterNormalScreen} 维护
     */
    public boolean portraitFullScreen;

    /**
     * 标记是否需要在下次 {@link #onAttach()} 时调用父类的 onAttach()
     */
    public boolean needsCoverInit = true;

    /**
     * 事件过滤：页面可见且满足前台条件，或处于悬浮窗时才继续分发事件
     */
    public final BasePlayerPresenter.DelegatingEventListener<VideoPlayerPresenter> eventFilter = new BasePlayerPresenter.DelegatingEventListener<VideoPlayerPresenter>(0) {
        @Override
        public void onAssistHandle(AssistPlay code, int eventCode, Bundle bundle) {
            // && binds tighter than ||. An event passes when the page is visible and the AppUtils
            // check holds, or whenever a floating window is active. Anything else is dropped.
            if (FullScreenUtils.isActivityVisible(getActivity()) && AppUtils.isAppForeground()
                ||
                isFloatWindowActive()) {
                // Forwarding to super is the only way an event reaches the delegate; a filtered
                // event is silently lost.
                super.onAssistHandle(code, eventCode, bundle);
            }
        }
    };

    /**
     * 结果回调：记录时间并分发 -210 事件，成功时播放当前选集
     */
    public final ResultListener overlayPermissionCallback = new ResultListener() {
        @Override
        public void onFailure() {
            // The stored time is reset to 0 before the activity check, so the preference changes
            // even when the page is already gone. Unlike onSuccess, no episode is started
            // afterwards.
            AdPrefs.SingletonHolder.getInstance().setLastWatchedTime(0L);
            // 检查失效
            if (FullScreenUtils.isActivityInvalid(getActivity())) {
                return;
            }

            if (dataProvider != null) {
                dataProvider.dispatchReceiverEvent(-210, null, null);
            }
        }

        @Override
        public void onSuccess() {
            // Stores the current time in milliseconds before the activity check, so it is recorded
            // even if the method then returns early.
            AdPrefs.SingletonHolder.getInstance().setLastWatchedTime(System.currentTimeMillis());
            // 检查失效
            if (FullScreenUtils.isActivityInvalid(getActivity())) {
                return;
            }

            // After -210 is sent, the episode index held in PlaylistRegistry for this group is
            // played, so playIndex runs its ad_cover and AdPrefs check again.
            if (dataProvider != null) {
                dataProvider.dispatchReceiverEvent(-210, null, null);
            }

            // 播放
            VideoPlayerPresenter.this.playIndex(PlaylistRegistry.getCurrentIndex(dataStore.getGroupValue()));
        }
    };

    public VideoPlayerPresenter() {
        // Passes 0 to the PlaylistReceiver constructor.
        super(0);
    }

    @Override
    @NonNull
    public ReceiverGroup getGroup() {
        // A new default cover bundle is built from DefaultCoverManager on each call, using the
        // presenter's context.
        return DefaultCoverManager.getInstance().createDefaultBundle(context);
    }

    /**
     * 根据全屏与悬浮窗状态切换控制栏、手势、关闭按钮等 Cover
     */
    @Override
    public void onAttach() {
        // Only one of "controller_cover" and "small_controller_cover" is kept. Full screen uses
        // the cover built by AdCoverFactory and other layouts use SmallControllerCover. Each add
        // is guarded by a lookup, so repeated calls do not stack covers.
        ReceiverGroup group = super.getPlayGroup();
        if (isFullScreen()) {
            if (group.getReceiver("small_controller_cover") != null) {
                group.removeReceiver("small_controller_cover");
            }

            if (group.getReceiver("controller_cover") == null) {
                // 全屏控制栏
                group.addReceiver("controller_cover", new AdCoverFactory(context));
            }
        } else {
            if (group.getReceiver("controller_cover") != null) {
                group.removeReceiver("controller_cover");
            }

            if (group.getReceiver("small_controller_cover") == null) {
                // 竖屏小控制栏
                group.addReceiver("small_controller_cover", new SmallControllerCover(context));
            }
        }

        // True only for the in-app overlay. In picture-in-picture mode it is false, so gestures
        // and the top controller stay as on the page.
        boolean isOverlayMode = isFloatWindowActive() && floatManager != null
            && floatManager.getDisplayMode() == Mode.APP_OVERLAY;
        if (isOverlayMode
            && group.getReceiver("close_cover") == null) {
            group.addReceiver("close_cover", new CloseCover(context, 0));
        }

        if (isOverlayMode) {
            // In the overlay, gestures are dropped and the thumbnail is hidden. A full-screen
            // controller is also swapped back to the small one, so the floating window always gets
            // the compact controls.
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
            // Outside the overlay the close button goes away. The gesture cover is removed and
            // added again, so each attach installs a fresh GestureCover.
            group.removeReceiver("close_cover");

            if (group.getReceiver("gesture_cover") != null) {
                group.removeReceiver("gesture_cover");
            }
            group.addReceiver("gesture_cover", new GestureCover(context));

        }

        // Covers read this flag to hide their top bar while the overlay is shown.
        group.getGroupValue().putBoolean("controller_top_enable", !isOverlayMode);

        // super.onAttach runs on the first call and again after any overlay attach. Example: the
        // first call sees true, runs super and sets false. Entering the overlay sets it true, so
        // the attach made on returning to the Activity runs super once more. Plain re-attaches in
        // between skip it.
        if (needsCoverInit) {
            super.onAttach();
            needsCoverInit = false;
        }

        if (isOverlayMode) {
            needsCoverInit = true;
        }
    }

    /**
     * 处理 Cover 发出的通用事件
     *
     * @param event 事件来源
     * @param type  事件类型
     * @param extra 事件数据
     */
    @Override
    public void handleCommonEvent(AssistPlay event, int type, Bundle extra) {
        // Event codes come from the covers. Codes without a case are ignored.
        switch (type) {
            // 返回页面
            case -101: {
                returnToActivity();
                break;
            }
            // 返回
            case -100: {
                handleBack();
                break;
            }
            // 切换横屏全屏
            case -104: {
                // Toggles landscape full screen. Here startPlayback leaves it and pausePlayback
                // enters it. When full screen is shown and no window is floating, it is left.
                // Otherwise portrait full screen is undone first and landscape is entered, which
                // also brings playback back from a floating window.
                if (isFullScreen() && !isFloatWindowActive()) {
                    startPlayback();
                }
                else {
                    if (isPortraitFullScreen()) {
                        enterNormalScreen();
                    }
                    pausePlayback();
                }
                break;
            }
            // 恢复播放
            case InterEvent.CODE_REQUEST_RESUME: {
                // "user_pause" records an explicit user choice. The automatic pause/resume paths
                // (window moves, screen on/off, resume()) read it so they never restart playback
                // the user paused.
                dataStore.getGroupValue().putBoolean("user_pause", false);
                break;
            }
            // 暂停
            case InterEvent.CODE_REQUEST_PAUSE: {
                dataStore.getGroupValue().putBoolean("user_pause", true);
                break;
            }
            // 停止播放
            case -111: {
                // Stopping also drops the keep-screen-on flag so the display can sleep. Without an
                // activity only the player stops.
                player.stop();
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            }
            // 切换竖屏全屏
            case -213: {
                if (isPortraitFullScreen()) {
                    enterNormalScreen();
                } else {
                    enterFullScreen();
                }
                break;
            }
            // 切换播放内核
            case -211: {
                // The DecoderSelector swaps the player's decoding kernel in place.
                DecoderSelector.switchDecoder(player);
                break;
            }
            // 下一集
            case -201: {
                // An explicit bundle decides through "bool_data", so a bundle without that key
                // plays nothing. With no bundle, the play condition's canAutoPlay decides. With
                // neither, the next episode always plays.
                if (extra != null) {
                    if (extra.getBoolean("bool_data", false)) {
                        playNext();
                    }
                } else if (getPlayCondition() != null) {
                    if (getPlayCondition().canAutoPlay()) {
                        playNext();
                    }
                } else {
                    playNext();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 进入竖屏全屏：隐藏系统栏，播放容器铺满屏幕
     */
    public final void enterFullScreen() {
        // Hides the system bars, stretches the container to MATCH_PARENT in both directions,
        // records the state in both the group value and the field, and locks portrait orientation.
        // It needs an activity and a container that already has layout params.
        BarUtils.setSystemBarsVisible(getActivity(), false);

        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(params);

        dataStore.getGroupValue().putBoolean("is_portrait_full_screen", true);
        portraitFullScreen = true;
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 返回键处理：依次退出竖屏全屏、横屏全屏，不在悬浮窗时交给 Activity，否则回到页面
     */
    public void handleBack() {
        // Back peels one layer per press: portrait full screen, then landscape full screen, then,
        // with no floating window, the Activity's own back handling. While a window floats, back
        // instead brings playback to the page.
        if (isPortraitFullScreen()) {
            enterNormalScreen();
        } else if (isFullScreen()) {
            startPlayback();
        } else if (!isFloatWindowActive()) {
            getActivity().onBackPressed();
        } else {
            returnToActivity();
        }
    }

    @Override
    public void updateKeepScreenOn(int type, Bundle extra) {
        // Progress goes to playListener on pause and on completion. Each state change in the
        // switch below then rebuilds the picture-in-picture params, so the window reflects the new
        // player state.
        super.updateKeepScreenOn(type, extra);
        if (type == OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE) {
            updatePlayProgress();
        } else if (type == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            updatePlayProgress();
        }
        switch (type) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                closePictureInPicture();
                break;
            default:
                break;
        }
    }

    /**
     * 处于画中画模式时，通知 PictureInPictureImpl 更新
     */
    private void closePictureInPicture() {
        // The PiP classes are only used from API 26 (O). Params are rebuilt only while the display
        // mode is picture-in-picture and the activity reports PiP as active. floatManager must
        // already exist, so initReceivers has to have run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && floatManager.getDisplayMode() == Mode.PICTURE_IN_PICTURE) {
            PictureInPictureImpl pipImpl = (PictureInPictureImpl) floatManager.getWindowImpl();
            if (pipImpl != null && hasFloatPermission()) {
                pipImpl.buildPictureInPictureParams();
            }
        }
    }

    /**
     * 请求进入悬浮窗：已在悬浮窗时回到页面，否则检查权限后调用 {@link #enterFloatWindow}
     */
    public void requestFloatWindow() {
        // Acts as a toggle. A floating window is brought back. Otherwise the overlay permission is
        // requested, and the window opens only when the callback reports true.
        if (isFloatWindowActive()) {
            // 还原
            returnToActivity();
        } else {
            // 请求进入悬浮窗，检查权限
            OverlayPermissionHelper.requestOverlayPermission(getActivity(), new Consumer<Boolean>() {
                @Override
                public void accept(Boolean result) {
                    if (result) {
                        enterFloatWindow();
                    }
                }
            });
        }
    }

    /**
     * 判断页面是否处于画中画模式
     */
    private boolean hasFloatPermission() {
        // Returns whether the activity is currently in PiP; it does not check a permission.
        return PipPermissionUtil.isPipActive(getActivity());
    }

    /**
     * 判断悬浮窗是否已激活，优先通过 session 标志位判断
     */
    public boolean isFloatWindowActive() {
        // When dataStore exists, the "is_float_window" flag is the only answer, and the window
        // implementation is not consulted. The implementation state is used only when there is no
        // dataStore.
        if (dataStore != null) {
            return dataStore.getGroupValue().getBoolean("is_float_window", false);
        }
        if (floatManager == null) {
            return false;
        }
        // 检查 APP_OVERLAY 模式
        if (floatManager.getDisplayMode() == Mode.APP_OVERLAY) {
            FloatWindowImpl overlayImpl = (FloatWindowImpl) floatManager.getWindowImpl();
            return overlayImpl != null && overlayImpl.canEnterPip();
        }
        // 画中画模式
        return hasFloatPermission();
    }

    /**
     * Without a dataStore the flag cannot be stored, and the call does nothing.
     */
    private void setFloatWindowFlag(boolean enabled) {
        if (dataStore != null) {
            dataStore.getGroupValue().putBoolean("is_float_window", enabled);
        }
    }

    /**
     * 进入 App 内悬浮窗：延迟把播放视图移到悬浮窗容器，并回到桌面
     */
    public void enterFloatWindow() {
        // 检查状态
        if (isFloatWindowActive()) return;

        // Only the in-app overlay is handled here; in picture-in-picture mode the method returns
        // without effect.
        if (floatManager.getDisplayMode() == Mode.APP_OVERLAY) {
            final FloatWindowImpl overlayImpl = (FloatWindowImpl) floatManager.getWindowImpl();
            if (overlayImpl == null) return;

            // The flag is set before the delay, so a second call during the delay stops at the
            // isFloatWindowActive check above.
            setFloatWindowFlag(true);

            // 切换期间暂停播放
            if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                // Pauses only playback the user did not pause. The matching check in the task
                // resumes it, so a user pause survives the move.
                player.pause();
            }

            // 切换延迟
            int animDelay = 500;
            // The move waits 500 ms, or 2000 ms when longFloatDelay is set.
            if (longFloatDelay) {
                animDelay = 2000;
            }

            // 先取消上一次还在等待的任务
            cancelFloatTask();

            // The implementation is marked active at once, while enterPip itself waits for the
            // delay.
            overlayImpl.setPipActive(true);

            pendingFloatTask = new Runnable() {
                @Override
                public void run() {
                    // The activity may have finished during the delay. In that case the task just
                    // clears itself.
                    if (FullScreenUtils.isActivityInvalid(getActivity())) {
                        pendingFloatTask = null;
                        return;
                    }

                    overlayImpl.enterPip();

                    // onAttach runs with the flag already set, so the overlay covers are installed
                    // before the view moves to frameContainer.
                    onAttach();

                    // 把播放视图挂到悬浮窗容器
                    VideoPlayerPresenter.this.player.attachContainer(frameContainer, false);

                    // 恢复播放
                    if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                        player.resume();
                    }

                    pendingFloatTask = null;
                }
            };

            // The task is posted first and the home screen is launched right after. The page
            // therefore leaves the foreground during the delay, and eventFilter keeps passing
            // events because a window is now floating.
            ThreadUtils.runOnUiThreadDelayed(pendingFloatTask, animDelay);

            // 回到桌面
            Intent intent = new Intent();
            // ACTION_MAIN with CATEGORY_HOME and a new task opens the launcher over the app.
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            getActivity().startActivity(intent);
        }
    }

    /**
     * 进入画中画
     */
    public void enterPipMode() {
        // PiP is entered only when permission is granted, the mode is picture-in-picture, the
        // activity has PiP permission, the API is 26 or higher and an implementation exists. The
        // float flag is set just before entering, so failing any check leaves the state unchanged.
        OverlayPermissionHelper.requestDefaultPermission(getActivity(), new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    if (floatManager.getDisplayMode() == Mode.PICTURE_IN_PICTURE && PipPermissionUtil.hasPipPermission(getActivity())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            PictureInPictureImpl pipImpl = (PictureInPictureImpl) floatManager.getWindowImpl();
                            if (pipImpl != null) {
                                setFloatWindowFlag(true);
                                PipEnterHelper.enterPictureInPicture(getActivity(), pipImpl.buildPictureInPictureParams());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 从悬浮窗回到 Activity：关闭悬浮窗，延迟把播放视图挂回页面容器，并拉起当前 Activity
     */
    public void returnToActivity() {
        // The overlay is closed before the activity check, so the window disappears even when the
        // page is gone. An invalid activity then ends the method before the flag is cleared or any
        // task is posted.
        if (isFloatWindowActive() && floatManager.getDisplayMode() == Mode.APP_OVERLAY) {
            final FloatWindowImpl overlayImpl = (FloatWindowImpl) floatManager.getWindowImpl();
            if (overlayImpl != null) {
                overlayImpl.exitPip();
            }
        }

        // 检查失效
        if (FullScreenUtils.isActivityInvalid(getActivity())) {
            return;
        }

        setFloatWindowFlag(false);

        // Paused for the move and resumed by the task, under the same "user_pause" check.
        if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
            player.pause();
        }

        // 先取消还在等待的任务，避免重复执行
        cancelFloatTask();
        // Both tasks are dropped. Example: returning 300 ms after enterFloatWindow removes its 500
        // ms task, so the view is never moved into frameContainer.
        cancelResumeTask();

        pendingResumeTask = new Runnable() {
            @Override
            public void run() {
                // After 100 ms the flag is already false, so onAttach installs the page covers
                // before the view is attached to container again.
                if (!FullScreenUtils.isActivityInvalid(getActivity())) {
                    onAttach();
                    // 把播放视图挂回页面容器
                    VideoPlayerPresenter.this.player.attachContainer(container, false);

                    // 恢复播放
                    if (isInPlaybackState() && !dataStore.getGroupValue().getBoolean("user_pause", false)) {
                        player.resume();
                    }
                }
                pendingResumeTask = null;
            }
        };

        ThreadUtils.runOnUiThreadDelayed(pendingResumeTask, 100);

        // 拉起当前 Activity
        Activity activity = getActivity();

        // An explicit intent for the activity's own class brings the page back to the front. This
        // also runs when no window was floating, for example from destroy.
        Intent intent = new Intent(getActivity(), activity.getClass());
        getActivity().startActivity(intent);
    }

    /**
     * 判断当前是否处于竖屏全屏模式
     */
    public boolean isPortraitFullScreen() {
        return portraitFullScreen;
    }

    /**
     * 退出竖屏全屏：显示系统栏，播放容器恢复为自适应高度
     */
    public final void enterNormalScreen() {
        // Undoes enterFullScreen's bars, height and flag, but leaves the requested orientation
        // alone.
        BarUtils.setSystemBarsVisible(getActivity(), true);

        // 恢复尺寸
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(params);

        dataStore.getGroupValue().putBoolean("is_portrait_full_screen", false);
        portraitFullScreen = false;
    }

    /**
     * 退出横屏全屏：显示系统栏，切回竖屏方向
     */
    @Override
    public void startPlayback() {
        // Despite its name, this leaves landscape full screen: it shows the bars and requests
        // portrait. The container size and portrait flag are not touched.
        BarUtils.setSystemBarsVisible(getActivity(), true);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 进入横屏全屏：处于悬浮窗时先回到 Activity，页面不可见时先拉起 Activity
     */
    @Override
    public void pausePlayback() {
        // Despite its name, this enters landscape full screen. A floating window is brought back
        // first. A hidden page is started again before the bars are hidden and landscape is
        // requested, so both branches end the same way.
        if (isFloatWindowActive()) {
            returnToActivity();
        }

        if (FullScreenUtils.isActivityVisible(getActivity())) {
            BarUtils.setSystemBarsVisible(getActivity(), false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            Intent intent = new Intent(getActivity(), getActivity().getClass());
            getActivity().startActivity(intent);
            BarUtils.setSystemBarsVisible(getActivity(), false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 返回当前的 Cover 组
     */
    @Override
    @NonNull
    public ReceiverGroup getPlayGroup() {
        return super.getPlayGroup();
    }

    /**
     * 新 Intent 到达，默认不做处理
     */
    public void onNewIntent(Intent intent) {
    }

    /**
     * 初始化悬浮窗模式：设置为 App 内悬浮窗或画中画，并绑定对应的容器
     */
    private void setupDisplayMode() {
        floatManager = new FloatWindowManager(context);
        // Any value other than 1 selects the in-app window. With value 1 and no picture-in-picture
        // support, the mode left by the FloatWindowManager constructor is kept.
        if (PlayerPrefs.SingletonHolder.getInstance().getFloatWindowMode() != 1) {
            // The display mode is fixed once here. Later code branches on getDisplayMode rather
            // than rereading the preference.
            floatManager.setDisplayMode(Mode.APP_OVERLAY);
        } else if (PipPermissionUtil.hasPipFeature(getActivity())) {
            floatManager.setDisplayMode(Mode.PICTURE_IN_PICTURE);
        }
        // Picture-in-picture binds the page container itself. Any other mode binds frameContainer,
        // which the overlay task later attaches the player to.
        switch (floatManager.getDisplayMode()) {
            case PICTURE_IN_PICTURE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    floatManager.setView(container);
                    PictureInPictureImpl pipImpl = (PictureInPictureImpl) floatManager.getWindowImpl();
                    // The source size is read from the container at setup time.
                    pipImpl.setSourceWidth(container.getWidth());
                    pipImpl.setSourceHeight(container.getHeight());
                    pipImpl.setCallback(new PictureInPictureImpl.PipControlCallback() {
                        @Override
                        public void onPipModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
                            // Leaving PiP while the page is in CREATED state means it has stopped:
                            // playback pauses and the whole task is finished. In STARTED state the
                            // page is coming back: the flag is cleared and, after 200 ms, portrait
                            // full screen is applied again if it was on.
                            if (!isInPictureInPictureMode) {
                                AppCompatActivity activity = (AppCompatActivity) getActivity();
                                if (activity != null) {
                                    Lifecycle lifecycle = activity.getLifecycle();
                                    if (lifecycle.getCurrentState() == Lifecycle.State.CREATED) {
                                        // 页面已停止：暂停并结束任务
                                        if (isInPlaybackState()) {
                                            player.pause();
                                        }
                                        activity.finishAndRemoveTask();
                                    } else if (lifecycle.getCurrentState() == Lifecycle.State.STARTED) {
                                        setFloatWindowFlag(false);
                                        container.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 重新应用竖屏全屏
                                                if (isPortraitFullScreen()) {
                                                    enterFullScreen();
                                                }
                                            }
                                        }, 200L);
                                    }
                                }
                            }
                            // For any mode change with a live activity, needsCoverInit is forced
                            // true so super.onAttach runs again with the matching covers.
                            if (!FullScreenUtils.isActivityInvalid(getActivity())) {
                                needsCoverInit = true;
                                onAttach();
                            }
                        }

                        @Override
                        public List<RemoteAction> getActions() {
                            // At most two actions are built: play when prepared but not playing,
                            // or pause when playing, plus next when hasNext. The request codes
                            // 100, 101 and 102 equal the "pip_control_type" extras, which are the
                            // same codes onControlClick switches on.
                            ArrayList<RemoteAction> list = new ArrayList<>();
                            if (isInPlaybackState()) {
                                if (!isPlaying()) {
                                    Intent intent = new Intent("pip_control").putExtra("pip_control_type", 100);
                                    PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(),
                                            100, intent, PendingIntent.FLAG_IMMUTABLE);
                                    list.add(new RemoteAction(Icon.createWithResource(getActivity(),
                                            R.drawable.ic_video_player_btn_play), "播放", "播放",
                                            broadcast));
                                } else {
                                    Intent intent = new Intent("pip_control").putExtra("pip_control_type", 101);
                                    PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(),
                                            101, intent, PendingIntent.FLAG_IMMUTABLE);
                                    list.add(new RemoteAction(Icon.createWithResource(getActivity(),
                                            R.drawable.ic_video_player_btn_pause), "暂停", "暂停",
                                            broadcast));
                                }
                            }
                            if (hasNext()) {
                                Intent intent = new Intent("pip_control").putExtra("pip_control_type", 102);
                                PendingIntent broadcast = PendingIntent.getBroadcast(getActivity(), 102,
                                        intent, PendingIntent.FLAG_IMMUTABLE);
                                list.add(new RemoteAction(Icon.createWithResource(getActivity(),
                                        R.drawable.ic_play_next), "下一集", "下一集", broadcast));
                            }
                            return list;
                        }

                        @Override
                        public void onControlClick(int type) {
                            // The play and pause buttons also write "user_pause", so PiP controls
                            // count as user choices for the automatic resume checks.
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
                                default:
                                    break;
                            }
                            // Rebuilding the params after every click lets the play/pause action
                            // follow the new state.
                            closePictureInPicture();
                        }

                        @Override
                        public void onBuildParams(PictureInPictureParams.Builder builder) {}
                    });
                }
                break;
            default:
                // Non-PiP modes use frameContainer as the window content.
                floatManager.setView(frameContainer);
                break;
        }
        // Creates the window implementation for the chosen mode and view.
        floatManager.getOrCreateImpl();
    }

    /**
     * 创建悬浮窗容器、初始化悬浮窗模式、注册事件过滤和状态回调
     */
    @Override
    public void initReceivers() {
        // 创建悬浮窗根容器
        frameContainer = new FrameLayout(context);
        // 初始化悬浮窗模式（含画中画配置）
        setupDisplayMode();
        // 注册事件过滤
        setEventListener(eventFilter);
        // Screen events act only while a window floats. Screen off pauses without touching
        // "user_pause", so the following user-present event resumes that playback, while a real
        // user pause stays paused.
        orientationHelper = new OrientationHelper(getActivity());
        orientationHelper.setListener(new OrientationHelper.ScreenStateListener() {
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
     * 播放中时通过 playListener 回传当前进度
     */
    public void updatePlayProgress() {
        // Reports position, duration and buffer percentage. Nothing is reported without a player,
        // outside a playback state, or without a listener.
        if (player == null) return;
        if (player.isInPlaybackState()) {
            if (playListener != null) playListener.onProgress(player.getCurrentPosition(), player.getDuration(), player.getBufferPercentage());
        }
    }

    /**
     * 处理投屏、回到页面、悬浮窗与音轨选择事件
     */
    @Override
    public void showSettingsDialog(int event, Bundle bundle) {
        // The parent handles the event first, then the cases below add their own actions.
        super.showSettingsDialog(event, bundle);
        switch (event) {
            case -204: {
                // 投屏
                List<DlnaItem> videoList = (List<DlnaItem>) dataStore.getGroupValue().get("video_play_list");
                // Casting needs a non-empty play list. requireNonNull throws if the page is gone,
                // and the list is dispatched under the activity's simple class name.
                if (videoList == null || videoList.isEmpty()) {
                    return;
                }
                Activity activity = getActivity();
                Objects.requireNonNull(activity);
                CastDispatcher.dispatch(activity.getClass().getSimpleName(), videoList);
                break;
            }
            // Brings a floating window back before telling the listener that playback is complete.
            case -209:
                if (isFloatWindowActive()) {
                    returnToActivity();
                }
                if (playListener != null) {
                    playListener.onComplete();
                }
                break;
            // Chooses the entry point from the fixed display mode: overlay requests go through the
            // permission toggle, PiP requests go through enterPipMode. Other modes do nothing.
            case -206:
                // App 内悬浮窗入口 / 画中画入口
                if (floatManager.getDisplayMode() == Mode.APP_OVERLAY) {
                    requestFloatWindow();
                } else if (floatManager.getDisplayMode() == Mode.PICTURE_IN_PICTURE) {
                    enterPipMode();
                }

                break;
            // Track selection needs a prepared player, otherwise a toast is shown. The dialog,
            // type 0, opens on the right side without safe-area padding.
            case -212: {
                // 音轨选择
                if (!getHost().isInPlaybackState()) {
                    ToastUtils.show("准备中，请稍后再试");
                    return;
                }
                CustomDialog dialog = TrackSelectionDialog.createForType(getHost(), 0);
                dialog.setAutoUnsafePlacePadding(false);
                dialog.setAlign(CustomDialog.ALIGN.RIGHT);
                dialog.show();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void playIndex(int index) {
        // An empty or missing list does nothing. Indexes past the end are clamped: with 5 items,
        // index 9 becomes 4.
        List<DlnaItem> videoList = (List<DlnaItem>) dataStore.getGroupValue().get("video_play_list");
        if (videoList != null && !videoList.isEmpty()) {
            // 越界时播放最后一集
            if (index > videoList.size() - 1) index = videoList.size() - 1;
            // The chosen episode is stored before the ad check, so covers know it even when an ad
            // blocks playback.
            dataStore.getGroupValue().putObject("current_play_video", videoList.get(index), true);
            dataStore.getGroupValue().putBoolean("user_pause", false);

            // 判断是否需要展示广告
            AdCover adCover = (AdCover) dataStore.getReceiver("ad_cover");
            // No ad cover clears "ad_show". With a cover and shouldShowAd false, -210 is sent and
            // "ad_show" becomes true. With a cover and shouldShowAd true, "ad_show" keeps its
            // earlier value. Any true value stops here before the player is touched.
            if (adCover == null) {
                dataStore.getGroupValue().putBoolean("ad_show", false);
            } else if (!AdPrefs.SingletonHolder.getInstance().shouldShowAd()) {
                if (dataProvider != null) {
                    dataProvider.dispatchReceiverEvent(-210, null, null);
                }
                dataStore.getGroupValue().putBoolean("ad_show", true);
            }

            // 广告展示中，不开始播放
            if (dataStore.getGroupValue().getBoolean("ad_show", false)) {
                return;
            }

            // The current stream is stopped before the new source is set.
            player.stop();

            DlnaItem videoItem = videoList.get(index);
            DataSource dataSource = new DataSource();
            dataSource.setData(videoItem.getUrl());
            dataSource.setTitle(PlaylistRegistry.getDisplayTitle(videoItem));
            // The source id is the list index, so it matches the episode's position.
            dataSource.setId(index);

            // 请求头
            if (videoItem.getHeaders() != null) {
                // The item's headers are copied into a new map passed as the source's extra data.
                dataSource.setExtra(new HashMap<>(videoItem.getHeaders()));
            }

            player.setDataSource(dataSource);
            // Starts the new source with false passed to play.
            player.play(false);
        }
    }

    /**
     * 外部注入播放监听器，用于接收播放进度回调
     */
    public void setOnPlayListener(ProgressListener listener) {
        this.playListener = listener;
    }

    public ResultListener getOverlayPermissionCallback() {
        return overlayPermissionCallback;
    }

    /**
     * 会话销毁
     */
    @Override
    public void destroy() {
        // Without a player, nothing is torn down. returnToActivity posts a resume task, and the
        // cancels after it drop that task so it cannot run after super.destroy.
        if (player == null) return;
        returnToActivity();

        if (orientationHelper != null) orientationHelper.unregisterReceiver();

        // 取消待执行的任务
        cancelFloatTask();
        cancelResumeTask();

        super.destroy();
    }

    @Override
    public void pause() {
        // 悬浮窗状态下不暂停
        if (isFloatWindowActive()) {
            // While a window floats, the page's pause is ignored so playback continues in the
            // background.
            return;
        }
        super.pause();
    }

    @Override
    public void resume() {
        // 悬浮窗状态下不处理
        if (isFloatWindowActive()) {
            return;
        }
        if (player == null) return;
        // A completed playback (STATE_PLAYBACK_COMPLETE) is left untouched.
        if (player.getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) return;
        // A prepared player resumes only if the user did not pause it. An unprepared one is
        // replayed from 0, unless hasPlayerReceiver reports true.
        if (player.isInPlaybackState()) {
            if (!dataStore.getGroupValue().getBoolean("user_pause", false)) player.resume();
        } else {
            if (!hasPlayerReceiver()) player.rePlay(0);
        }
    }
}
