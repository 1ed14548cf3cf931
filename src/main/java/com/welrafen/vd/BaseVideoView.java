package com.welrafen.vd;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.pumpkin_network.NetObserver;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.welrafen.entity.PlayStatusMessage;
import com.welrafen.service.IActionLog;
import com.welrafen.service.IPlayerRecorder;
import com.welrafen.service.IVideoInfoManager;
import com.welrafen.service.PcdnHandler;
import com.welrafen.service.PlayerAction;
import com.welrafen.utils.PumpkinStaticManager;
import com.welrafen.view.BottomControlLayout;
import com.welrafen.view.LoadingCircleProgressBar;

import java.util.Locale;
import java.util.Map;

/**
 * A video view: the picture, a progress bar and a loading sign over one PumpkinDataSource, played
 * by the app's one engine (PumpkinMediaManager). The engine reports to the current view
 * (PumpkinVideoViewManager), which moves through the states below; the services added to the view
 * (action log, player action report, play record, stall watch, pcdn) hear what happens. Subclasses
 * give the layout and their own controls.
 */
public abstract class BaseVideoView extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, NetObserver {

    private static final String TAG = "HorizontalActivity - BaseVideoView";

    public static final int CURRENT_STATE_IDLE = -1;
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARING_CHANGING_URL = 2;
    public static final int CURRENT_STATE_PLAYING = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Screens of setUp: a row of a list (or a small player in a page), and full screen.
     */
    public static final int SCREEN_WINDOW_LIST = 1;
    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    private static final int PROGRESS_INTERVAL_MS = 300;

    public int currentState = CURRENT_STATE_IDLE;
    public int currentScreen = -1;
    public PumpkinDataSource pumpkinDataSource;
    /**
     * Where the next start of this source begins (ms); the engine keeps it at the last seek.
     */
    public long seekToInAdvance = 0;
    /**
     * The page that the play comes from, for the play log.
     */
    public String fromSource;
    /**
     * True until the first picture of the source is ready; the first start is reported once.
     */
    public boolean firstStart = true;

    public ViewGroup textureViewContainer;
    public ImageView thumbImageView;
    public SeekBar progressBar;
    public BottomControlLayout bottomContainer;
    public LoadingCircleProgressBar loadingProgressBar;
    protected TextView startButton;
    protected TextView currentTimeText;
    protected TextView totalTimeText;
    protected BaseMobileWarningView mobileWarningView;

    protected Map<String, String> headers;
    protected IActionLog actionLog;
    protected PlayerAction playerAction;
    protected PcdnHandler pcdnHandler;
    protected IPlayerRecorder playerRecorder;
    protected IVideoInfoManager videoInfoManager;
    protected boolean supportPlayerRecord = true;
    protected boolean horizontalMode = false;

    protected OnCompleteListener onCompleteListener;
    protected OnStartListener onStartListener;
    protected OnFirstRenderOkListener onFirstRenderOkListener;

    /**
     * Paused by onPause (the page went away), so onResume goes on.
     */
    private boolean pausedByPage;
    /**
     * Paused with the pause button, so goOnPlayOnResume leaves it paused.
     */
    private boolean pausedByUser;
    /**
     * Replay or retry: the next start begins at zero, not at the saved progress.
     */
    private boolean replayFromStart;
    private boolean netObserverOpen;
    private long lastFrameCopy;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                updateProgress();
                postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        textureViewContainer = findViewById(R.id.pumpkin_surface_container);
        thumbImageView = findViewById(R.id.pumpkin_thumb);
        progressBar = findViewById(R.id.pumpkin_seek_progress);
        bottomContainer = findViewById(R.id.pumpkin_bottom);
        loadingProgressBar = findViewById(R.id.pumpkin_loading);
        startButton = findViewById(R.id.pumpkin_start);
        currentTimeText = findViewById(R.id.pumpkin_current);
        totalTimeText = findViewById(R.id.pumpkin_total);
        mobileWarningView = findViewById(R.id.pumpkin_mobile_warning);
        textureViewContainer.setOnClickListener(this);
        startButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
        mobileWarningView.getGoOnPlayView().setOnClickListener(this);
        mobileWarningView.getCancelOrBackView().setOnClickListener(this);
    }

    protected abstract int getLayoutId();

    // ------------------------------------------------------------------ set-up

    /**
     * Shows source in this view at screen (SCREEN_WINDOW_LIST or SCREEN_WINDOW_FULLSCREEN) without
     * playing it yet.
     */
    public void setUp(PumpkinDataSource source, int screen) {
        if (pumpkinDataSource == source && currentState != CURRENT_STATE_IDLE) {
            return;
        }
        pumpkinDataSource = source;
        currentScreen = screen;
        firstStart = true;
        replayFromStart = false;
        onStateNormal();
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void addActionLog(IActionLog actionLog) {
        this.actionLog = actionLog;
    }

    public IActionLog getActionLog() {
        return actionLog;
    }

    public void addPlayerActionManager(PlayerAction playerAction) {
        this.playerAction = playerAction;
    }

    public void addPcdnHandler(PcdnHandler pcdnHandler) {
        this.pcdnHandler = pcdnHandler;
    }

    public void addPlayRecorder(IPlayerRecorder playerRecorder) {
        this.playerRecorder = playerRecorder;
    }

    public void addVideoInfoManager(IVideoInfoManager videoInfoManager) {
        this.videoInfoManager = videoInfoManager;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.onCompleteListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        this.onStartListener = listener;
    }

    public void setOnFirstRenderOkListener(OnFirstRenderOkListener listener) {
        this.onFirstRenderOkListener = listener;
    }

    // ------------------------------------------------------------------ playing

    /**
     * Plays the source: goes on from a pause, keeps a running play, and else starts it from
     * seekToInAdvance. On a mobile network the warning comes first, until the user goes on.
     */
    public void playVideo() {
        if (currentState == CURRENT_STATE_PAUSE) {
            resume();
            return;
        }
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING
                || currentState == CURRENT_STATE_PREPARING_CHANGING_URL) {
            return;
        }
        if (pumpkinDataSource == null || pumpkinDataSource.getCurrentUrl() == null) {
            onStateError();
            return;
        }
        if (!pumpkinDataSource.isCacheFilm) {
            if (!PumpkinNetObserved.getInstance().netWorkIsAvailable()) {
                onPlayWithoutNetwork();
                return;
            }
            if (PumpkinNetObserved.MOBILE.equals(PumpkinNetObserved.getInstance().getNowNetType())
                    && !PumpkinStaticManager.isShowMobileTip) {
                showMobileWarning();
                return;
            }
        }
        startVideo();
    }

    protected void startVideo() {
        PkLog.d(TAG, "startVideo " + pumpkinDataSource.getCurrentUrl());
        BaseVideoView current = PumpkinVideoViewManager.getCurrentJzvd();
        if (current != null && current != this) {
            releaseAllVideos();
        }
        PumpkinVideoViewManager.setFirstFloor(this);
        onStatePreparing();
        PumpkinMediaManager.newTextureView(getContext().getApplicationContext());
        addTextureView();
        openUrl(pumpkinDataSource.getCurrentUrl());
    }

    /**
     * Hands url to the engine (through the pcdn handler when there is one, which may give another
     * address) and tells the stall watch which address plays.
     */
    protected void openUrl(final String url) {
        PumpkinMediaManager.instance().setPumpkinDataSource(pumpkinDataSource);
        if (pcdnHandler == null || pumpkinDataSource.isCacheFilm) {
            prepareEngine(url);
            return;
        }
        pcdnHandler.handle(url, new PcdnHandler.OnHandleListener() {
            @Override
            public void success(final String pcdnUrl) {
                PumpkinMediaManager.instance().mainThreadHandler.post(() -> prepareEngine(pcdnUrl));
            }

            @Override
            public void fail(String msg) {
                PkLog.d(TAG, "pcdn fail " + msg);
                PumpkinMediaManager.instance().mainThreadHandler.post(() -> prepareEngine(url));
            }
        });
    }

    private void prepareEngine(String url) {
        if (PumpkinVideoViewManager.getCurrentJzvd() != this) {
            return;
        }
        if (videoInfoManager != null) {
            videoInfoManager.setListenerUrl(url);
        }
        PumpkinMediaManager.instance().prepare(url, headers, new OnPrepareListener() {
            @Override
            public void prepareComplete() {
            }

            @Override
            public void prepareFail(int reason) {
                onError(reason, 0);
            }
        });
    }

    /**
     * The engine has the picture ready and plays. Only the first call after a start or an address
     * change counts; the engine calls again after each seek and stall.
     */
    public void onPrepared() {
        if (currentState != CURRENT_STATE_PREPARING && currentState != CURRENT_STATE_PREPARING_CHANGING_URL) {
            return;
        }
        boolean changingUrl = currentState == CURRENT_STATE_PREPARING_CHANGING_URL;
        long start = seekToInAdvance;
        if (start == 0 && !changingUrl && !replayFromStart && supportPlayerRecord && playerRecorder != null) {
            start = playerRecorder.getSavedProgress(pumpkinDataSource.idFlag, false);
        }
        if (!changingUrl) {
            replayFromStart = false;
        }
        if (start > 0) {
            PumpkinMediaManager.instance().pumpkinMediaInterface.seekTo(start);
        }
        onStatePlaying();
        if (changingUrl) {
            onUrlChanged();
            return;
        }
        if (firstStart) {
            firstStart = false;
            if (playerAction != null) {
                playerAction.onFirstStart(horizontalMode ? 1 : 0, 0, getCurrentPositionWhenPlaying(), getDuration());
            }
            if (onFirstRenderOkListener != null) {
                onFirstRenderOkListener.onFirstRender();
            }
        } else if (playerAction != null) {
            playerAction.onStart(currentScreen, 0, getCurrentPositionWhenPlaying(), getDuration());
        }
        if (onStartListener != null) {
            onStartListener.onStart();
        }
    }

    /**
     * The new address of the same source plays (see changeUrl).
     */
    protected void onUrlChanged() {
    }

    /**
     * Plays the source's address at index from where the current one is.
     */
    protected void changeUrl(int index) {
        seekToInAdvance = getCurrentPositionWhenPlaying();
        pumpkinDataSource.currentUrlIndex = index;
        currentState = CURRENT_STATE_PREPARING_CHANGING_URL;
        loadingProgressBar.show();
        openUrl(pumpkinDataSource.getCurrentUrl());
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (currentState == CURRENT_STATE_PLAYING) {
                loadingProgressBar.show();
                if (playerAction != null) {
                    playerAction.onBufferStart(currentScreen, 0, getCurrentPositionWhenPlaying(), getDuration());
                }
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
                loadingProgressBar.hide();
                if (playerAction != null) {
                    playerAction.onBufferEnd(horizontalMode ? 1 : 0, 0, getCurrentPositionWhenPlaying(), getDuration());
                }
            }
        }
    }

    public void onError(int what, int extra) {
        PkLog.e(TAG, "onError " + what + " - " + extra);
        if (playerAction != null) {
            playerAction.onError(currentScreen, 0, what, getCurrentPositionWhenPlaying(), getDuration());
        }
        PumpkinMediaManager.instance().pumpkinMediaInterface.release();
        onStateError();
    }

    /**
     * The source played to its end: the state becomes CURRENT_STATE_AUTO_COMPLETE, a full-screen
     * copy goes back to its page, and the complete listener is told.
     */
    public void onAutoCompletion() {
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        if (playerAction != null) {
            playerAction.onComplete(currentScreen, 0, getDuration(), getDuration());
        }
        onStateAutoComplete();
        if (PumpkinVideoViewManager.getSecondFloor() == this) {
            backPress();
            return;
        }
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }

    public void onSeekComplete() {
        if (playerAction != null) {
            playerAction.onSeekEnd(horizontalMode ? 1 : 0, 0, getCurrentPositionWhenPlaying(), getDuration());
        }
    }

    /**
     * Fits the picture into the view with the video's width to height.
     */
    public void onVideoSizeChanged() {
        PumpkinMediaManager manager = PumpkinMediaManager.instance();
        TextureView textureView = PumpkinMediaManager.textureView;
        int width = getWidth();
        int height = getHeight();
        if (textureView == null || textureView.getParent() != textureViewContainer
                || manager.currentVideoWidth == 0 || manager.currentVideoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        float scale = Math.min(width / (float) manager.currentVideoWidth, height / (float) manager.currentVideoHeight);
        textureView.setLayoutParams(new FrameLayout.LayoutParams(Math.round(manager.currentVideoWidth * scale),
                Math.round(manager.currentVideoHeight * scale), Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        onVideoSizeChanged();
    }

    public void setBufferProgress(int bufferProgress) {
        if (bufferProgress != 0) {
            progressBar.setSecondaryProgress(bufferProgress);
        }
    }

    /**
     * Puts the shared texture view (the picture) into this view.
     */
    public void addTextureView() {
        TextureView textureView = PumpkinMediaManager.textureView;
        if (textureView == null) {
            return;
        }
        if (textureView.getParent() != null) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureViewContainer.addView(textureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        onVideoSizeChanged();
    }

    public boolean isPlaying() {
        return currentState == CURRENT_STATE_PLAYING && PumpkinMediaManager.instance().pumpkinMediaInterface.isPlaying();
    }

    public long getCurrentPositionWhenPlaying() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            return PumpkinMediaManager.instance().pumpkinMediaInterface.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        long duration = PumpkinMediaManager.instance().pumpkinMediaInterface.getDuration();
        return duration < 0 ? 0 : duration;
    }

    protected void pause() {
        if (currentState == CURRENT_STATE_PREPARING) {
            PumpkinMediaManager.instance().pumpkinMediaInterface.pause();
            return;
        }
        if (currentState != CURRENT_STATE_PLAYING) {
            return;
        }
        PumpkinMediaManager.instance().pumpkinMediaInterface.pause();
        onStatePause();
        if (playerAction != null) {
            playerAction.onPause(false, currentScreen, 0, getCurrentPositionWhenPlaying(), getDuration());
        }
        saveRecord();
    }

    protected void resume() {
        pausedByUser = false;
        PumpkinMediaManager.instance().pumpkinMediaInterface.start();
        if (currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        onStatePlaying();
        if (playerAction != null) {
            playerAction.onStart(currentScreen, 0, getCurrentPositionWhenPlaying(), getDuration());
        }
    }

    /**
     * The page went to the background: a play pauses until onResume.
     */
    public void onPause() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PREPARING) {
            pause();
            pausedByPage = true;
        }
    }

    public void onResume() {
        if (pausedByPage) {
            pausedByPage = false;
            resume();
        }
    }

    /**
     * Stops this view's play and puts it back to its normal state; the play position is recorded.
     */
    public void release() {
        if (PumpkinVideoViewManager.getFirstFloor() == this || PumpkinVideoViewManager.getCurrentJzvd() == this) {
            saveRecord();
            releaseAllVideos();
        } else if (currentState != CURRENT_STATE_IDLE) {
            onCompletion();
        }
    }

    /**
     * Back to the normal state without the picture; called on each floor when all play stops.
     */
    public void onCompletion() {
        removeCallbacks(progressTask);
        if (PumpkinMediaManager.textureView != null && PumpkinMediaManager.textureView.getParent() == textureViewContainer) {
            textureViewContainer.removeView(PumpkinMediaManager.textureView);
        }
        pausedByPage = false;
        pausedByUser = false;
        onStateNormal();
    }

    private void saveRecord() {
        if (supportPlayerRecord && playerRecorder != null
                && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            playerRecorder.saveProgress(getCurrentPositionWhenPlaying(), getDuration());
        }
    }

    // ------------------------------------------------------------------ states

    /**
     * Shows state (one of the CURRENT_STATE_ values) without telling the engine, for a view that
     * takes over a play from another one.
     */
    public void setState(int state) {
        switch (state) {
            case CURRENT_STATE_PREPARING:
            case CURRENT_STATE_PREPARING_CHANGING_URL:
                onStatePreparing();
                break;
            case CURRENT_STATE_PLAYING:
                onStatePlaying();
                break;
            case CURRENT_STATE_PAUSE:
                onStatePause();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                onStateAutoComplete();
                break;
            case CURRENT_STATE_ERROR:
                onStateError();
                break;
            default:
                onStateNormal();
                break;
        }
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
        removeCallbacks(progressTask);
        thumbImageView.setVisibility(VISIBLE);
        loadingProgressBar.hide();
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        currentTimeText.setText(formatTime(0));
        startButton.setText(R.string.pumpkin_player_play);
    }

    protected void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
        loadingProgressBar.show();
        mobileWarningView.hide();
    }

    protected void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        thumbImageView.setVisibility(GONE);
        loadingProgressBar.hide();
        startButton.setText(R.string.pumpkin_player_pause);
        startProgressTimer();
    }

    protected void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
        startButton.setText(R.string.pumpkin_player_play);
        startProgressTimer();
    }

    protected void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        removeCallbacks(progressTask);
        loadingProgressBar.hide();
        startButton.setText(R.string.pumpkin_player_retry);
    }

    protected void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        removeCallbacks(progressTask);
        loadingProgressBar.hide();
        progressBar.setProgress(100);
        currentTimeText.setText(totalTimeText.getText());
        startButton.setText(R.string.pumpkin_player_replay);
    }

    public void startProgressTimer() {
        removeCallbacks(progressTask);
        post(progressTask);
    }

    private void updateProgress() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        progressBar.setProgress(progress);
        currentTimeText.setText(formatTime(position));
        totalTimeText.setText(formatTime(duration));
        TextureView textureView = PumpkinMediaManager.textureView;
        if (textureView != null && textureView.isAvailable() && SystemClock.uptimeMillis() - lastFrameCopy >= 1000) {
            lastFrameCopy = SystemClock.uptimeMillis();
            PumpkinMediaManager.textureBitmap = textureView.getBitmap();
        }
        onProgress(progress, position, duration);
    }

    protected void onProgress(int progress, long position, long duration) {
    }

    protected static String formatTime(long timeMs) {
        long seconds = timeMs / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ------------------------------------------------------------------ mobile network

    /**
     * Starting on a mobile network: the warning says so (with the size of the chosen quality) and
     * waits for the user.
     */
    protected void showMobileWarning() {
        PlayStatusMessage message = new PlayStatusMessage();
        message.setType(PlayStatusMessage.PLAY_MESSAGE_MOBILE_TIP);
        message.setTipText(getContext().getString(R.string.pumpkin_player_mobile_tip));
        message.setBtnText(getContext().getString(R.string.pumpkin_player_go_on));
        String key = pumpkinDataSource == null ? null : pumpkinDataSource.getCurrentKey();
        if (key != null && key.contains("_")) {
            message.setVideoSize(key.substring(key.indexOf('_') + 1));
        }
        loadingProgressBar.hide();
        mobileWarningView.show(message);
    }

    public BaseMobileWarningView getDefaultMobileWarningView() {
        return mobileWarningView;
    }

    /**
     * Starting without a network: the view shows the error state.
     */
    protected void onPlayWithoutNetwork() {
        onStateError();
    }

    /**
     * The back button of the mobile warning; the warning goes away.
     */
    protected void onMobileTipBack() {
        mobileWarningView.hide();
    }

    /**
     * Listens (open) or stops listening to network changes: going to a mobile network pauses the
     * play behind the warning.
     */
    public void openNetObserver(boolean open) {
        if (open && !netObserverOpen) {
            PumpkinNetObserved.getInstance().addNetObserver(this);
        } else if (!open && netObserverOpen) {
            PumpkinNetObserved.getInstance().removeNetObserver(this);
        }
        netObserverOpen = open;
    }

    public void removeNetListener() {
        openNetObserver(false);
    }

    @Override
    public void netChange(boolean isConnected) {
    }

    @Override
    public void nowNetIsWifi() {
    }

    @Override
    public void nowNetIsMobile() {
        if (currentState == CURRENT_STATE_PLAYING && !PumpkinStaticManager.isShowMobileTip
                && pumpkinDataSource != null && !pumpkinDataSource.isCacheFilm) {
            pause();
            showMobileWarning();
        }
    }

    // ------------------------------------------------------------------ controls

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (currentState == CURRENT_STATE_PLAYING) {
                pause();
                pausedByUser = true;
                if (actionLog != null) {
                    actionLog.clickPause();
                }
            } else {
                if (actionLog != null) {
                    actionLog.clickPlay(pumpkinDataSource == null ? "" : String.valueOf(pumpkinDataSource.idFlag));
                }
                if (currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == CURRENT_STATE_ERROR) {
                    seekToInAdvance = 0;
                    replayFromStart = true;
                    currentState = CURRENT_STATE_NORMAL;
                }
                playVideo();
            }
        } else if (v == mobileWarningView.getGoOnPlayView()) {
            PumpkinStaticManager.isShowMobileTip = true;
            if (actionLog != null) {
                actionLog.clickMobileNetGoOnPlayBtn();
            }
            mobileWarningView.hide();
            if (currentState == CURRENT_STATE_PAUSE) {
                resume();
            } else {
                startVideo();
            }
        } else if (v == mobileWarningView.getCancelOrBackView()) {
            onMobileTipBack();
        } else if (v == textureViewContainer) {
            onClickPicture();
        }
    }

    /**
     * A tap on the picture shows or hides the controls.
     */
    protected void onClickPicture() {
        if (bottomContainer.getVisibility() == VISIBLE) {
            bottomContainer.hide();
        } else {
            bottomContainer.show();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            currentTimeText.setText(formatTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        removeCallbacks(progressTask);
        if (playerAction != null) {
            playerAction.onSeekStart(currentScreen, 0, getCurrentPositionWhenPlaying(), getDuration());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE) {
            long position = getCurrentPositionWhenPlaying();
            long target = seekBar.getProgress() * getDuration() / 100;
            if (actionLog != null) {
                if (target >= position) {
                    actionLog.happenSeekGoIn();
                } else {
                    actionLog.happenSeekGoBack();
                }
            }
            if (videoInfoManager != null) {
                videoInfoManager.onSeekHappen();
            }
            PumpkinMediaManager.instance().pumpkinMediaInterface.seekTo(target);
        }
        startProgressTimer();
    }

    // ------------------------------------------------------------------ all views

    /**
     * Stops every play of the app: the engine is released and the views go back to normal.
     */
    public static void releaseAllVideos() {
        PumpkinVideoViewManager.completeAll();
        PumpkinMediaManager.instance().releaseMediaPlayer();
    }

    /**
     * Back pressed: a full-screen copy goes back to its page and true is returned; else false.
     */
    public static boolean backPress() {
        BaseVideoView fullScreen = PumpkinVideoViewManager.getSecondFloor();
        if (fullScreen == null) {
            return false;
        }
        fullScreen.quitFullScreen();
        return true;
    }

    /**
     * Leaves the full screen of a second-floor copy; see PumpkinSmallVideoView.
     */
    protected void quitFullScreen() {
    }

    /**
     * The app covers the player (a dialog, a popup): a running play pauses.
     */
    public static void goOnPlayOnPause() {
        BaseVideoView current = PumpkinVideoViewManager.getCurrentJzvd();
        if (current != null) {
            current.pause();
        }
    }

    /**
     * The cover is gone: a paused play goes on, unless the user paused it.
     */
    public static void goOnPlayOnResume() {
        BaseVideoView current = PumpkinVideoViewManager.getCurrentJzvd();
        if (current != null && !current.pausedByUser
                && (current.currentState == CURRENT_STATE_PAUSE || current.currentState == CURRENT_STATE_PREPARING)) {
            current.resume();
        }
    }

    // ------------------------------------------------------------------ listeners

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnStartListener {
        void onStart();
    }

    public interface OnFirstRenderOkListener {
        void onFirstRender();
    }

    public interface OnPlayerStatusChangedListener {
        void nowStatusIs(int status);
    }

    public interface OnAlreadyFullScreenListener {
        void willStartFullScreen();
    }

    public interface OnActionListener {
        void onLeftBack();
    }
}
