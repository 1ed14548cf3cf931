/*
 * Wraps a RelationAssist playback engine in a presenter that attaches it to a FrameLayout and
 * keeps one shared ReceiverGroup, whose group value serves as a key-value store read and written
 * by covers, dialogs and this class. attachTo must run first: it builds the engine, the group, the
 * EventDispatcher and the GmsClient orientation controller, then calls initReceivers and
 * bindPlayerListeners. Player, error and receiver events pass through built-in handlers
 * (data_source capture, keep-screen-on, settings dialogs) before reaching the registered listener
 * lists. Assist requests go to eventListener, which may pass them on to the DefaultDelegate held
 * in playerPresenter. destroy clears listeners and releases the engine, after which most playback
 * methods return early because player is null.
 */
package app.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.welnofen.PlayApp;
import com.welnofen.dialog.ChangePlaySpeedDialog;
import com.welnofen.dialog.PlayerSettingsDialog;
import com.welnofen.extension.NetworkEventProducer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.cover2.CompactCoverManager;
import media.DataSource;
import player.decoder.PlayerOption;
import app.device2.DecoderSelector;
import app.device2.FullScreenUtils;
import app.device2.GmsClient;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.EventDispatcher;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import app.movie.source.DlnaItem;
import message.MessageCenter;
import app.playlist.PlaylistRegistry;
import com.kk.taurus.playerbase.assist.InterEvent;
import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.assist.OnAssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.AssistPlay;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

/**
 * P is the concrete subclass itself, so listeners attached through attachPresenter get that
 * subclass type back from getPresenter.
 */
public abstract class BasePlayerPresenter<P extends BasePlayerPresenter<P>> implements ReceiverHost<P>, PlayerControl<P> {

    /**
     * Host view given to attachTo; its height after the first layout becomes videoHeight, and its
     * layout params switch between full parent size and that height on orientation change.
     */
    public FrameLayout container;
    /**
     * Null before attachTo and after destroy; the playback getters and most commands check it
     * first, but the provider setters, orientation methods and handleCommonEvent use it directly.
     */
    public RelationAssist player;
    public Context context;
    /**
     * Built over dataStore in attachTo and dropped in destroy.
     */
    public EventDispatcher dataProvider;
    /**
     * Keys kept in its group value by this class: network_resource, isLandscape, user_pause,
     * data_source, current_play_video, current_aspect_ratio, current_play_speed,
     * long_press_fast_forward_speed and bottom_seek_bar_enable.
     */
    public ReceiverGroup dataStore;             // 分组数据
    /**
     * Orientation controller created in attachTo with the sensor off and following the system
     * setting; player events lock and unlock it, and updateLayoutSize flips its landscape
     * preference.
     */
    public GmsClient controlLayer;
    /**
     * Measured in a runnable posted from attachTo, so it stays 0 until the container's first
     * layout pass; portrait layout restores this height.
     */
    public int videoHeight;
    /**
     * Set only by onConfigurationChanged; isMuted and isFullScreen both return it, and it decides
     * which way the orientation toggles go.
     */
    public boolean isLandscape;
    /**
     * True when setOnProviderListener2 received a non-null provider; resume then does not replay
     * from position 0 on its own.
     */
    public boolean hasProviderSet;               // 是否已设置数据提供者
    /**
     * Optional delegate that DelegatingEventListener hands assist requests to;
     * setPlayerStateListener stores it and points it back at this presenter.
     */
    public DefaultDelegate<P> playerPresenter;
    /**
     * Target of every assist request forwarded by receiverGroupListener; while it is null those
     * requests are ignored.
     */
    public DelegatingEventListener<P> eventListener;


    /**
     * Installed on the engine by bindPlayerListeners; the built-in handling runs before the
     * fan-out, so registered listeners already see data_source and the screen flags updated.
     */
    public final OnPlayerEventListener playerEventHandler = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            // The source the engine was given (-99001) is the "data_source" that the covers, the
            // parse results and the download menu read.
            if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET && dataStore != null && bundle != null) {
                dataStore.getGroupValue().putObject("data_source", bundle.getSerializable("serializable_data"));
            }
            updateKeepScreenOn(eventCode, bundle);
            notifyPlayerListeners(eventCode, bundle);
        }
    };

    /**
     * A subclass reacts first through handleErrorEvent, which does nothing here, and only then are
     * the registered error listeners told.
     */
    public final OnErrorEventListener errorEventHandler = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int eventCode, Bundle bundle) {
            handleErrorEvent(eventCode, bundle);
            notifyErrorListeners(eventCode, bundle);
        }
    };

    /**
     * A receiver event may first open the settings or speed dialog, change the speed or set the
     * orientation lock, then the registered receiver listeners are notified.
     */
    public final OnReceiverEventListener receiverEventHandler = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            showSettingsDialog(eventCode, bundle);
            notifyReceiverListeners(eventCode, bundle);
        }
    };

    // 将播放器回调转交给当前设置的 eventListener
    public final OnAssistPlayEventHandler receiverGroupListener = new OnAssistPlayEventHandler() {
        @Override
        public void requestPlayDataSource(AssistPlay event, Bundle bundle) {
            // The null check covers requests that arrive before setEventListener or after
            // unbindListeners has cleared the field.
            if (eventListener != null) {
                eventListener.requestPlayDataSource(event, bundle);
            }
        }

        @Override
        public void requestResume(AssistPlay event, Bundle bundle) {
            if (eventListener != null) {
                eventListener.requestResume(event, bundle);
            }
        }

        @Override
        public void requestRetry(AssistPlay event, Bundle bundle) {
            if (eventListener != null) {
                eventListener.requestRetry(event, bundle);
            }
        }

        @Override
        public void requestPause(AssistPlay event, Bundle bundle) {
            if (eventListener != null) {
                eventListener.requestPause(event, bundle);
            }
        }

        @Override
        public void requestReset(AssistPlay event, Bundle bundle) {
            if (eventListener != null) {
                eventListener.requestReset(event, bundle);
            }
        }

        @Override
        public void requestReplay(AssistPlay event, Bundle bundle) {
            if (eventListener != null) {
                eventListener.requestReplay(event, bundle);
            }
        }

        @Override
        public void requestSeek(AssistPlay event, Bundle bundle) {
            if (eventListener != null) {
                eventListener.requestSeek(event, bundle);
            }
        }

        @Override
        public void onAssistHandle(AssistPlay event, int eventCode, Bundle bundle) {
            if (eventListener != null) {
                eventListener.onAssistHandle(event, eventCode, bundle);
            }
        }

        @Override
        public void requestStop(AssistPlay event, Bundle bundle) {
            if (eventListener != null) {
                eventListener.requestStop(event, bundle);
            }
        }
    };


    /**
     * Lists keep insertion order, so listeners are notified in the order they were added; destroy
     * empties all three.
     */
    public final List<OnPlayerEventListener> playerEventListeners = new ArrayList<>();
    public final List<OnErrorEventListener> errorEventListeners = new ArrayList<>();
    public final List<OnReceiverEventListener> receiverEventListeners = new ArrayList<>();

    /**
     * Runs at the end of attachTo, after the engine, the group and the control layer exist, so
     * subclasses can add receivers to dataStore there.
     */
    public abstract void initReceivers();

    @Override
    public void attachTo(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
        // The height is read after the container's next layout, since reading it during attach
        // could return 0 before measurement.
        container.post(new Runnable() {
            @Override
            public void run() {
                videoHeight = BasePlayerPresenter.this.container.getHeight();
            }
        });

        // A new engine is created on every attach; its super container gets a black background
        // behind the video.
        player = new RelationAssist(context, null);
        player.getSuperContainer().setBackgroundColor(Color.BLACK);
        // getPlayGroup builds the default group only when dataStore is still null, so a group
        // already present is kept and shared with the engine.
        dataStore = getPlayGroup();
        dataStore.getGroupValue().putBoolean("network_resource", true);
        player.setReceiverGroup(dataStore);
        dataProvider = new EventDispatcher(dataStore);
        onAttach();
        player.attachContainer(container, false);

        // 获取控制层
        controlLayer = new GmsClient(getActivity(), null);
        // Sensor-driven rotation stays off; orientation changes come from explicit requests and
        // from the listener below.
        controlLayer.setSensorEnabled(false);
        controlLayer.setFollowSystemSetting(true);
        controlLayer.setPreferLandscape(false);
        controlLayer.setOnOrientationListener(new GmsClient.OrientationListener() {
            @Override
            public void onOrientationChanged(int requestedOrientation) {
                // Orientation requests from the controller are applied straight to the hosting
                // activity.
                getActivity().setRequestedOrientation(requestedOrientation);
            }

            @Override
            public void onPortrait(int locked) {
            }
        });

        // A network event producer is added to the engine's container only when MessageCenter does
        // not report the network as disabled.
        if (!MessageCenter.isNetworkDisabled()) {
            NetworkEventProducer producer = new NetworkEventProducer(context);
            player.getSuperContainer().addEventProducer(producer);
        }

        // Receivers are set up before the listeners are bound, and both after the engine exists,
        // since bindPlayerListeners calls setters on player.
        initReceivers();
        bindPlayerListeners();
    }

    @CallSuper
    @Override
    public void destroy() {
        // Returning when player is null makes a repeated destroy, or one before attachTo, do
        // nothing.
        if (player == null) return;
        dataStore = null;
        dataProvider = null;
        playerEventListeners.clear();
        errorEventListeners.clear();
        receiverEventListeners.clear();
        eventListener = null;
        playerPresenter = null;
        // The engine is reset and destroyed before unbindListeners, and unbindListeners must run
        // before player is nulled because it calls setters on the engine.
        player.reset();
        player.destroy();
        unbindListeners();
        player = null;
        // Removes the engine view from the host so a later attachTo starts with an empty
        // container.
        container.removeAllViews();
        PlayApp.initialized = false;
        if (controlLayer != null) {
            controlLayer.stopListening();
        }
    }

    @Nullable
    @Override
    public Activity getActivity() {
        // FullScreenUtils resolves the activity from the stored context; the result may be null,
        // which is why some callers check it first.
        return FullScreenUtils.getActivity(context);
    }

    @Override
    public int getLayerCount() {
        // Returns the current playlist index kept in the group's store; dataStore must be
        // non-null, so this only works between attachTo and destroy.
        return PlaylistRegistry.getCurrentIndex(dataStore.getGroupValue());
    }

    @Override
    public int getBufferPercentage() {
        // Once the engine is gone the getters return 0 or false, so callers can keep polling after
        // destroy.
        if (null == player) return 0;
        return player.getBufferPercentage();
    }

    @Override
    public int getCurrentPosition() {
        if (null == player) return 0;
        return player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (null == player) return 0;
        return player.getDuration();
    }

    @Override
    public int getState() {
        if (null == player) return 0;
        return player.getState();
    }

    @Override
    public boolean isInPlaybackState() {
        if (null == player) return false;
        return player.isInPlaybackState();
    }

    @Override
    public boolean isPlaying() {
        if (null == player) return false;
        return player.isPlaying();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any orientation other than landscape, including undefined, is handled as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            updateLayoutSize(true);
        } else {
            isLandscape = false;
            updateLayoutSize(false);
        }
        // The flag is published to the group so receivers can follow it; dataStore must still
        // exist here.
        dataStore.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    public void pause() {
        if (null == player) return;
        // A completed playback (STATE_PLAYBACK_COMPLETE) is left untouched by both pause and resume.
        if (player.getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) return;
        // Only a playback state can be paused and later resumed; outside one the engine is stopped
        // instead.
        if (player.isInPlaybackState()) {
            player.pause();
        } else {
            player.stop();
        }
    }

    @Override
    public void play() {
        if (null == player) return;
        player.play(false);
    }

    @Override
    public void reset() {
        if (null == player) return;
        player.reset();
    }

    @Override
    public void resume() {
        if (null == player) return;
        if (player.getState() == BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) return;
        if (player.isInPlaybackState()) {
            // A pause the user asked for survives a lifecycle resume, so coming back to the screen
            // does not restart playback the user paused.
            boolean is_pause = dataStore.getGroupValue().getBoolean("user_pause", false);
            if (!is_pause)
                player.resume();
        } else {
            // Without a data provider the engine replays from position 0; with one set, this
            // branch does nothing.
            if (!hasPlayerReceiver()) {
                player.rePlay(0);
            }
        }
    }

    @Override
    public void seekTo(int msc) {
        if (null == player) return;
        player.seekTo(msc);
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        if (null == player) return;
        player.setAspectRatio(aspectRatio);
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        if (null == player) return;
        player.setDataSource(dataSource);
    }

    @Override
    public void setLooping(boolean looping) {
        if (null == player) return;
        player.setLooping(looping);
    }

    @Override
    public void setOnProviderListener(IDataProvider.OnProviderListener callback) {
        player.setOnProviderListener(callback);
    }

    @Override
    public void setOnErrorListener(ReceiverGroup dataStore) {
        if (null == player) return;
        // The parameter shadows the field, so only the engine gets the new group; the dataStore
        // field keeps the old one, and keys written by this class still go there.
        player.setReceiverGroup(dataStore);
    }

    @Override
    public void setOnProviderListener2(IDataProvider providerListener) {
        player.setDataProvider(providerListener);
        // Any non-null provider sets hasProviderSet, which changes what resume does outside a
        // playback state.
        hasProviderSet = providerListener != null;
    }

    @Override
    public void setPlayerStateListener(DefaultDelegate<P> listener) {
        this.playerPresenter = listener;
        // The listener learns its presenter through a weak reference, so it does not keep this
        // presenter alive; the cast succeeds for any non-null value because DefaultDelegate
        // extends WeakPresenterListener.
        if (listener != null) {
            ((WeakPresenterListener<P>) listener).attachPresenter((P) this);
        }
    }

    @Override
    public void setRenderType(int renderType) {
        if (null == player) return;
        player.setRenderType(renderType);
    }

    @Override
    public void setSpeed(float speed) {
        if (null == player) return;
        player.setSpeed(speed);
    }

    @Override
    public void setStartPosition(int startPosition) {
        if (null == player) return;
        // The position takes effect at once by replaying the current source from it; it is not
        // stored for a later start.
        player.rePlay(startPosition);
    }

    @Override
    public void stop() {
        if (null == player) return;
        player.stop();
    }

    @Override
    public void setMuted(boolean toLandscape) {
        if (null == player) return;
        player.play(toLandscape);
    }

    @Override
    public boolean isMuted() {
        // Returns the landscape flag; detach, releaseSurface and the -104 toggle use it to choose
        // a direction.
        return isLandscape;
    }

    /**
     * Whether the player is in landscape full screen (the same flag as isMuted).
     */
    public boolean isFullScreen() {
        return isLandscape;
    }

    @Override
    public void onAttach() {
        // Re-attaches the engine view to the current container; attachTo and each layout-size
        // change call it.
        player.attachContainer(container, false);
    }

    @Override
    public void detach() {
        // In landscape, back leaves full screen; in portrait it goes to the activity as a normal
        // back press.
        if (isMuted()) {
            startPlayback();
        } else {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void pausePlayback() {
        // When FullScreenUtils reports a full-screen activity, only the window flag and landscape
        // orientation are set; otherwise a new instance of the same activity class is started
        // first and the current window is then switched the same way.
        if (FullScreenUtils.isFullScreenActivity(getActivity())) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().startActivity(new Intent(getActivity(), getActivity().getClass()));
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void startPlayback() {
        // Leaves full screen by clearing the window flag and forcing portrait; if the activity
        // handles the change itself, onConfigurationChanged then shrinks the container back to
        // videoHeight.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void releaseSurface() {
        // Requests the opposite of the current state: portrait when landscape, landscape
        // otherwise.
        int oriented = isMuted() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        getActivity().setRequestedOrientation(oriented);
    }

    @NonNull
    @Override
    public RelationAssist getHost() {
        // player is null before attachTo and after destroy.
        return player;
    }

    @NonNull
    @Override
    public ReceiverGroup getGroup() {
        // Each call builds a new default group through CompactCoverManager; getPlayGroup caches
        // one so the engine and this presenter share it.
        return CompactCoverManager.getInstance().createDefaultBundle(context);
    }

    @NonNull
    @Override
    public ReceiverGroup getPlayGroup() {
        // The group is created lazily once; after destroy nulls dataStore, the next call creates a
        // fresh one.
        if (dataStore == null) {
            dataStore = getGroup();
        }
        return dataStore;
    }

    /**
     * All four engine callbacks point at this presenter's final handler objects; unbindListeners
     * sets the same four back to null.
     */
    public final void bindPlayerListeners() {
        player.setOnPlayerEventListener(playerEventHandler);
        player.setOnErrorEventListener(errorEventHandler);
        player.setOnReceiverEventListener(receiverEventHandler);
        player.setEventAssistHandler(receiverGroupListener);
    }

    /**
     * A listener must not add or remove listeners while being notified, because the for-each loop
     * over an ArrayList would then throw ConcurrentModificationException.
     */
    public final void notifyPlayerListeners(int eventCode, Bundle bundle) {
        for (OnPlayerEventListener playerListener : playerEventListeners) {
            playerListener.onPlayerEvent(eventCode, bundle);
        }
    }

    public final void notifyErrorListeners(int eventCode, Bundle bundle) {
        for (OnErrorEventListener errorListener : errorEventListeners) {
            errorListener.onErrorEvent(eventCode, bundle);
        }
    }

    public final void notifyReceiverListeners(int eventCode, Bundle bundle) {
        for (OnReceiverEventListener receiverEventListener : receiverEventListeners) {
            receiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    public DefaultDelegate<P> getPlayerPresenter() {
        return playerPresenter;
    }

    /**
     * Besides clearing the engine callbacks, this empties eventListener and playerPresenter; the
     * old delegates keep their own weak references.
     */
    public final void unbindListeners() {
        player.setOnPlayerEventListener(null);
        player.setOnErrorEventListener(null);
        player.setOnReceiverEventListener(null);
        player.setEventAssistHandler(null);
        setEventListener(null);
        setPlayerStateListener(null);
    }

    /**
     * Called from WeakPresenterListener.onAssistHandle after the library's default handling, so
     * each code here runs in addition to it.
     */
    public void handleCommonEvent(AssistPlay event, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -104:
                // 切换横竖屏
                if (isMuted()) {
                    startPlayback();
                } else {
                    pausePlayback();
                }
                break;
            case -100:
                // 返回
                detach();
                break;
            case -111:
                // 停止播放并取消屏幕常亮
                player.stop();
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            // user_pause records the user's own pause and resume requests; resume reads it, and
            // playVideo clears it for a new item.
            case InterEvent.CODE_REQUEST_PAUSE:
                dataStore.getGroupValue().putBoolean("user_pause", true);
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                dataStore.getGroupValue().putBoolean("user_pause", false);
                break;
            case -211:
                DecoderSelector.switchDecoder(player);
                break;
        }
    }

    public void setEventListener(DelegatingEventListener<P> eventListener) {
        this.eventListener = eventListener;
        // As with the state listener, the presenter is attached weakly; passing null only clears
        // the field.
        if (eventListener != null) {
            ((WeakPresenterListener<P>) eventListener).attachPresenter((P) this);
        }
    }

    @Override
    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        // A listener already in the list, by equals, is not added again, so adding it twice still
        // gives one notification per event.
        if (playerEventListeners.contains(listener)) return;
        playerEventListeners.add(listener);
    }

    @Override
    public void addOnErrorEventListener(OnErrorEventListener listener) {
        if (errorEventListeners.contains(listener)) return;
        errorEventListeners.add(listener);
    }

    @Override
    public void addOnReceiverEventListener(OnReceiverEventListener listener) {
        if (receiverEventListeners.contains(listener)) return;
        receiverEventListeners.add(listener);
    }

    @Override
    public boolean removeOnPlayerEventListener(OnPlayerEventListener listener) {
        // Returns false when the listener was not registered.
        return playerEventListeners.remove(listener);
    }

    @Override
    public boolean removeOnErrorEventListener(OnErrorEventListener listener) {
        return errorEventListeners.remove(listener);
    }

    @Override
    public boolean removeOnReceiverEventListener(OnReceiverEventListener listener) {
        return receiverEventListeners.remove(listener);
    }

    /**
     * Empty hook; a subclass overrides it to react to an error before errorEventListeners are
     * notified.
     */
    public void handleErrorEvent(int eventCode, Bundle bundle) {
    }

    /**
     * Orientation is unlocked while media starts or resumes and locked again only on STOP; pause
     * and completion release the screen-on flag but leave the lock unchanged.
     */
    public void updateKeepScreenOn(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                // 播放中保持屏幕常亮
                if (getActivity() != null) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                if (controlLayer != null)
                    controlLayer.setOrientationLocked(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                if (controlLayer != null)
                    controlLayer.setOrientationLocked(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            default:
                break;
        }
    }

    public void showSettingsDialog(int eventCode, Bundle bundle) {
        // Read before the switch because both the speed dialog and the long-press release need it;
        // 1.0 when no speed has been chosen.
        float current_speed = dataStore.getGroupValue().getFloat("current_play_speed", 1.0f);
        switch (eventCode) {
            case -208:

                // When no ratio has been chosen yet, FIT_PARENT is used so the dialog always opens
                // with a selection.
                AspectRatio aspectRatio = (AspectRatio) dataStore.getGroupValue().get("current_aspect_ratio");
                if (aspectRatio == null) {
                    aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
                }
                CustomDialog dialog = PlayerSettingsDialog.createDialog(player, aspectRatio, new PlayerSettingsDialog.PlayerSettingsListener() {
                    @Override
                    public void onAspectRatioSelected(AspectRatio aspectRatio) {
                        // The choice is saved in the group and applied to the engine, so the next
                        // dialog opens on it.
                        dataStore.getGroupValue().putObject("current_aspect_ratio", aspectRatio, true);
                        player.setAspectRatio(aspectRatio);
                    }

                    @Override
                    public void onDecoderSelected(PlayerOption decoderItem) {
                        // A decoder pick is applied through DecoderSelector using the option's id.
                        DecoderSelector.loadPlan(player, decoderItem.getId());
                    }

                    @Override
                    public void onBottomSeekBarToggled(boolean isEnabled) {
                        dataStore.getGroupValue().putBoolean("bottom_seek_bar_enable", isEnabled);
                    }
                });
                // Both dialogs are right-aligned without automatic safe-area padding.
                dialog.setAutoUnsafePlacePadding(false);
                dialog.setAlign(CustomDialog.ALIGN.RIGHT);
                dialog.show();
                break;
            case -205:
                CustomDialog speedDialog = ChangePlaySpeedDialog.createDialog(current_speed, new ChangePlaySpeedDialog.OnSpeedSelectedListener() {
                    @Override
                    public void onSpeedSelected(float speed) {
                        // The chosen speed is stored as current_play_speed so that releasing a
                        // long press later returns to it.
                        dataStore.getGroupValue().putFloat("current_play_speed", speed);
                        player.setSpeed(speed);
                    }
                });
                speedDialog.setAutoUnsafePlacePadding(false);
                speedDialog.setAlign(CustomDialog.ALIGN.RIGHT);
                speedDialog.show();
                break;
            case -207:
                // 长按时临时使用快进倍速，松开后恢复当前倍速
                boolean isLongPress = bundle.getBoolean("bool_data");
                // Press sets long_press_fast_forward_speed, 2.0 if unset; release returns to
                // current_play_speed. Example: with 1.5 stored, press gives 2.0 and release gives
                // 1.5; with nothing stored, release gives 1.0.
                if (isLongPress) {
                    float speed = dataStore.getGroupValue().getFloat("long_press_fast_forward_speed", 2.0f);
                    player.setSpeed(speed);
                } else {
                    if (current_speed != 1.0f) {
                        player.setSpeed(current_speed);
                    } else {
                        player.setSpeed(1.0f);
                    }
                }
                break;
            case -202:
                // This code alone returns when the engine is gone; without a bundle the lock value
                // stays false, meaning unlocked.
                if (player == null)
                    return;
                boolean isLock = false;
                if (bundle != null) {
                    isLock = bundle.getBoolean("bool_data");
                }
                controlLayer.setOrientationLocked(isLock);
                break;
            default:
                break;
        }
    }

    public <T extends DlnaItem> void playVideo(T videoItem) {
        if (videoItem == null) return;

        // The item is recorded as current_play_video, and user_pause is cleared so an earlier
        // pause does not block the new item on resume.
        dataStore.getGroupValue().putObject("current_play_video", videoItem, true);
        dataStore.getGroupValue().putBoolean("user_pause", false);

        // The previous item is stopped before the new source is set; the DATA_SOURCE_SET event the
        // engine then emits updates data_source through playerEventHandler.
        player.stop();
        DataSource dataSource = new DataSource();
        dataSource.setData(videoItem.getUrl());
        dataSource.setTitle(videoItem.getTitle());
        // Headers, when present, are copied into a new HashMap and passed as the source's extra
        // map.
        if (videoItem.getHeaders() != null)
            dataSource.setExtra(new HashMap<>(videoItem.getHeaders()));
        player.setDataSource(dataSource);
    }

    public void updateLayoutSize(boolean isLandscape) {

        // Landscape fills the parent; portrait restores the height captured after attach, e.g. a
        // container measured at 600 px returns to 600 px tall, and a videoHeight still at 0 gives
        // a height of 0.
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (isLandscape) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;     //全屏

            controlLayer.setPreferLandscape(true);
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = videoHeight;
            controlLayer.setPreferLandscape(false);
        }
        // The engine view is re-attached before the new params are set; setLayoutParams then
        // triggers the relayout.
        onAttach();
        container.setLayoutParams(params);
    }

    public boolean hasPlayerReceiver() {
        // Reports whether setOnProviderListener2 last received a non-null provider; resume uses
        // it.
        return hasProviderSet;
    }

    /**
     * Delegate type stored as playerPresenter; with no overrides it keeps the base handling,
     * including handleCommonEvent on assist events.
     */
    public static class DefaultDelegate<P extends BasePlayerPresenter<P>> extends WeakPresenterListener<P> {
        public DefaultDelegate() {
            super(0);
        }
    }

    /**
     * Each request goes to the presenter's playerPresenter when both are still reachable;
     * otherwise it falls back to base behaviour, with retry, reset and stop calling the AssistPlay
     * directly.
     */
    public static class DelegatingEventListener<P extends BasePlayerPresenter<P>> extends WeakPresenterListener<P> {
        public DelegatingEventListener() {
            super(0);
        }

        public DelegatingEventListener(int i) {
            super(0);
        }

        @Override
        public void requestPlayDataSource(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestPlayDataSource(event, bundle);
            } else {
                super.requestPlayDataSource(event, bundle);
            }
        }

        @Override
        public void requestSeek(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestSeek(event, bundle);
            } else {
                super.requestSeek(event, bundle);
            }
        }

        @Override
        public void requestRetry(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestRetry(event, bundle);
            } else {
                event.rePlay(0);
            }
        }

        @Override
        public void requestPause(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestPause(event, bundle);
            } else {
                super.requestPause(event, bundle);
            }
        }

        @Override
        public void requestReset(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestReset(event, bundle);
            } else {
                event.reset();
            }
        }

        @Override
        public void requestReplay(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestReplay(event, bundle);
            } else {
                super.requestReplay(event, bundle);
            }
        }

        @Override
        public void requestResume(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestResume(event, bundle);
            } else {
                super.requestResume(event, bundle);
            }
        }

        @Override
        public void requestStop(AssistPlay event, Bundle bundle) {
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().requestStop(event, bundle);
            } else {
                event.stop();
            }
        }

        @Override
        public void onAssistHandle(AssistPlay event, int eventCode, Bundle bundle) {
            // When delegating, handleCommonEvent runs through the delegate's own presenter
            // reference set by setPlayerStateListener; without a delegate it runs through this
            // listener's reference.
            if (getPresenter() != null && getPresenter().getPlayerPresenter() != null) {
                getPresenter().getPlayerPresenter().onAssistHandle(event, eventCode, bundle);
            } else {
                super.onAssistHandle(event, eventCode, bundle);
            }
        }
    }

    /**
     * Holds its presenter only weakly, so a listener that outlives the presenter stops reaching it
     * once the presenter is garbage-collected.
     */
    public static class WeakPresenterListener<P extends BasePlayerPresenter<P>> extends OnAssistPlayEventHandler {
        public WeakReference<P> presenterRef;

        public WeakPresenterListener() {
            super();
        }

        public WeakPresenterListener(int i) {
            super();
        }

        /**
         * Returns null before attachPresenter is called or after the presenter has been collected.
         */
        public P getPresenter() {
            if (presenterRef != null && presenterRef.get() != null) {
                return presenterRef.get();
            }
            return null;
        }

        @Override
        public void requestPlayDataSource(AssistPlay event, Bundle bundle) {
            super.requestPlayDataSource(event, bundle);
        }

        @Override
        public void requestSeek(AssistPlay event, Bundle bundle) {
            super.requestSeek(event, bundle);
        }

        @Override
        public void requestRetry(AssistPlay event, Bundle bundle) {
            // Retry restarts the current source from position 0.
            event.rePlay(0);
        }

        @Override
        public void requestPause(AssistPlay event, Bundle bundle) {
            super.requestPause(event, bundle);
        }

        @Override
        public void requestReset(AssistPlay event, Bundle bundle) {
            // Reset and stop act directly on the AssistPlay instead of going to the superclass.
            event.reset();
        }

        @Override
        public void requestReplay(AssistPlay event, Bundle bundle) {
            super.requestReplay(event, bundle);
        }

        @Override
        public void requestResume(AssistPlay event, Bundle bundle) {
            super.requestResume(event, bundle);
        }

        @Override
        public void requestStop(AssistPlay event, Bundle bundle) {
            event.stop();
        }

        @Override
        public void onAssistHandle(AssistPlay event, int eventCode, Bundle bundle) {
            // The library's default handling runs first, then the presenter's shared codes:
            // orientation toggle, back, stop, pause tracking and decoder switch.
            super.onAssistHandle(event, eventCode, bundle);
            if (getPresenter() != null) {
                getPresenter().handleCommonEvent(event, eventCode, bundle);
            }
        }

        public void attachPresenter(P presenter) {
            // A new weak reference replaces any earlier one, so the listener serves only the
            // presenter it was last attached to.
            presenterRef = new WeakReference<>(presenter);
        }
    }
}
