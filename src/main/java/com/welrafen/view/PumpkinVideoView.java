package com.welrafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galderen.movie.R;
import com.welrafen.entity.PumpkinSeries;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinDataSource;
import com.welrafen.vd.PumpkinVideoViewUtils;

import java.util.List;

/**
 * The full-screen player of a movie or series: a top bar (back, title), a control bar (play,
 * times, progress, next episode, episodes, quality, casting), a lock, a seek preview, a loading
 * frame until the first picture, and a place for views that cover it (casting). Each control tells
 * the page through its listener.
 */
public class PumpkinVideoView extends BaseVideoView {

    private static final int CONTROLS_HIDE_DELAY_MS = 5000;

    private final View topLayout;
    private final TextView titleText;
    private final TextView nextSeriesButton;
    private final TextView seriesButton;
    private final TextView chipRateButton;
    private final TextView projectScreenButton;
    private final TextView lockButton;
    private final View progressDialog;
    private final ImageView progressImage;
    private final TextView progressTimeText;
    private final View loadingFrame;
    private final TextView loadingTitleText;
    private final FrameLayout frontLayout;

    private boolean supportThumb;
    private boolean locked;
    private boolean seriesMode;
    private int playingSeriesNo;
    private String changingChipRate;
    private ChangeSeriesWindow changeSeriesWindow;
    private SelectChipRateWindow chipRateWindow;

    private OnBackListener onBackListener;
    private OnBottomControlVisibilityListener onBottomControlVisibilityListener;
    private OnChipRateChangeListener onChipRateChangeListener;
    private OnClickProjectScreenBtnListener onClickProjectScreenBtnListener;
    private OnFirstPlayNoNetWork onFirstPlayNoNetWork;
    private OnInfoListener onInfoListener;
    private OnLoadingFrameBackListener onLoadingFrameBackListener;
    private OnMobileTipViewBackListener onMobileTipViewBackListener;
    private OnProgressChangeListener onProgressChangeListener;
    private OnProgressDialogShowListener onProgressDialogShowListener;
    private OnSeriesChangeListener onSeriesChangeListener;

    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (currentState == CURRENT_STATE_PLAYING) {
                setControlsVisible(false);
            }
        }
    };

    public PumpkinVideoView(Context context) {
        this(context, null);
    }

    public PumpkinVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topLayout = findViewById(R.id.pumpkin_top);
        titleText = findViewById(R.id.pumpkin_title);
        nextSeriesButton = findViewById(R.id.pumpkin_next_series);
        seriesButton = findViewById(R.id.pumpkin_series);
        chipRateButton = findViewById(R.id.pumpkin_chip_rate);
        projectScreenButton = findViewById(R.id.pumpkin_project_screen);
        lockButton = findViewById(R.id.pumpkin_lock);
        progressDialog = findViewById(R.id.pumpkin_progress_dialog);
        progressImage = findViewById(R.id.pumpkin_progress_image);
        progressTimeText = findViewById(R.id.pumpkin_progress_time);
        loadingFrame = findViewById(R.id.pumpkin_loading_frame);
        loadingTitleText = findViewById(R.id.pumpkin_loading_title);
        frontLayout = findViewById(R.id.pumpkin_front);
        for (int id : new int[]{R.id.pumpkin_back, R.id.pumpkin_next_series, R.id.pumpkin_series, R.id.pumpkin_chip_rate,
                R.id.pumpkin_project_screen, R.id.pumpkin_lock, R.id.pumpkin_loading_back}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pumpkin_video_view;
    }

    @Override
    public void setUp(PumpkinDataSource source, int screen) {
        super.setUp(source, screen);
        if (source == null) {
            return;
        }
        titleText.setText(source.title);
        loadingTitleText.setText(source.title);
        showChipRate();
        if (seriesMode && changeSeriesWindow != null && changeSeriesWindow.getSeriesGridView().getSelectedSeries() != null) {
            playingSeriesNo = changeSeriesWindow.getSeriesGridView().getSelectedSeries().getsNo();
        }
    }

    /**
     * The page is in landscape (reported with each start).
     */
    public void setOpenHorizontalMode(boolean horizontalMode) {
        this.horizontalMode = horizontalMode;
    }

    public void setSupportProjectScreen(boolean support) {
        projectScreenButton.setVisibility(support ? VISIBLE : GONE);
    }

    public void setSupportChipRateMode(boolean support) {
        chipRateButton.setVisibility(support ? VISIBLE : GONE);
    }

    public void setSupportLockScreen(boolean support) {
        lockButton.setVisibility(support ? VISIBLE : GONE);
        if (!support) {
            locked = false;
        }
    }

    public void setSupportPlayerRecord(boolean support) {
        this.supportPlayerRecord = support;
    }

    /**
     * Whether the seek preview shows a picture of the target time.
     */
    public void setSupportThumb(boolean support) {
        this.supportThumb = support;
        progressImage.setVisibility(support ? VISIBLE : GONE);
    }

    // ------------------------------------------------------------------ series

    /**
     * For a series: the episodes, with the one numbered toSeriesNo playing; the episode and next
     * buttons show.
     */
    public void setSeriesMode(boolean isSeries, List<PumpkinSeries> seriesList, int toSeriesNo) {
        seriesMode = isSeries && seriesList != null && !seriesList.isEmpty();
        seriesButton.setVisibility(seriesMode ? VISIBLE : GONE);
        if (!seriesMode) {
            nextSeriesButton.setVisibility(GONE);
            return;
        }
        SeriesGridView gridView = getSeriesWindow().getSeriesGridView();
        gridView.loadSeriesData(seriesList);
        gridView.setDefaultSelect(toSeriesNo);
        playingSeriesNo = toSeriesNo;
        nextSeriesButton.setVisibility(gridView.isLastSeries() ? GONE : VISIBLE);
    }

    private ChangeSeriesWindow getSeriesWindow() {
        if (changeSeriesWindow == null) {
            changeSeriesWindow = new ChangeSeriesWindow(PumpkinVideoViewUtils.scanForActivity(getContext()));
            changeSeriesWindow.getSeriesGridView().setOnSelectListener(new SeriesGridView.OnSelectListener() {
                @Override
                public void onSelected(PumpkinSeries series) {
                    if (changeSeriesWindow.isShowing()) {
                        changeSeriesWindow.dismiss();
                    }
                    if (actionLog != null) {
                        actionLog.changeSeries(series.getsNo());
                    }
                    nextSeriesButton.setVisibility(isLastSeries() ? GONE : VISIBLE);
                    if (onSeriesChangeListener != null) {
                        onSeriesChangeListener.onSeriesChanged(series);
                    }
                }

                @Override
                public void onSelectNoCacheNoNetwork(PumpkinSeries series) {
                    if (onSeriesChangeListener != null) {
                        onSeriesChangeListener.onSeriesChangedNoCacheNoNetwork();
                    }
                }

                @Override
                public void onItemClick(PumpkinSeries series) {
                    if (actionLog != null) {
                        actionLog.clickChangeSeries();
                    }
                }
            });
        }
        return changeSeriesWindow;
    }

    public boolean isLastSeries() {
        return !seriesMode || getSeriesWindow().getSeriesGridView().isLastSeries();
    }

    /**
     * Goes to the next episode (isAuto: at the end of this one, else by the button); after the
     * last, the page hears that the series is over.
     */
    public void playNextSeries(boolean isAuto) {
        if (isLastSeries()) {
            if (onSeriesChangeListener != null) {
                onSeriesChangeListener.playNextSeriesOk(true);
            }
            return;
        }
        if (!isAuto && actionLog != null) {
            actionLog.clickNextSeriesBtn();
        }
        getSeriesWindow().getSeriesGridView().next();
        if (onSeriesChangeListener != null) {
            onSeriesChangeListener.playNextSeriesOk(false);
        }
    }

    /**
     * The episode change failed: the grid marks the playing episode again.
     */
    public void resetSeriesViewPosition() {
        if (seriesMode) {
            getSeriesWindow().getSeriesGridView().setDefaultSelect(playingSeriesNo);
            nextSeriesButton.setVisibility(isLastSeries() ? GONE : VISIBLE);
        }
    }

    public void clearSeriesPlayRecord(int seriesId) {
        if (playerRecorder != null) {
            playerRecorder.clearSavedProgress(seriesId);
        }
    }

    // ------------------------------------------------------------------ quality

    private void showChipRate() {
        String key = pumpkinDataSource.getCurrentKey();
        chipRateButton.setText(key == null ? getContext().getString(R.string.pumpkin_player_chip_rate)
                : key.contains("_") ? key.substring(0, key.indexOf('_')) : key);
    }

    private void showChipRateWindow() {
        if (pumpkinDataSource == null || (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE)) {
            return;
        }
        if (actionLog != null) {
            actionLog.clickChangeChipRateBtn();
        }
        if (chipRateWindow == null) {
            chipRateWindow = new SelectChipRateWindow(PumpkinVideoViewUtils.scanForActivity(getContext()));
            chipRateWindow.setOnChangeChipRateSelectListener(new SelectChipRateWindow.OnChangeChipRateSelectListener() {
                @Override
                public void onChanged(int selectedIndex, String chipRateStr) {
                    chipRateWindow.dismiss();
                    if (selectedIndex == pumpkinDataSource.currentUrlIndex) {
                        return;
                    }
                    if (actionLog != null) {
                        actionLog.changeChipRate(chipRateStr);
                    }
                    if (onChipRateChangeListener != null) {
                        onChipRateChangeListener.chipRateStart(selectedIndex, chipRateStr);
                    }
                    if (playerAction != null) {
                        playerAction.onChangeChipRate(currentScreen, 0, getCurrentPositionWhenPlaying(), getDuration());
                    }
                    changingChipRate = chipRateStr;
                    changeUrl(selectedIndex);
                }
            });
        }
        chipRateWindow.setData(pumpkinDataSource);
        chipRateWindow.show(this);
    }

    @Override
    protected void onUrlChanged() {
        showChipRate();
        if (onChipRateChangeListener != null) {
            onChipRateChangeListener.onChipRateComplete(changingChipRate);
        }
    }

    // ------------------------------------------------------------------ states and engine

    @Override
    protected void onStatePreparing() {
        super.onStatePreparing();
        loadingFrame.setVisibility(VISIBLE);
    }

    @Override
    protected void onStatePlaying() {
        super.onStatePlaying();
        loadingFrame.setVisibility(GONE);
        removeCallbacks(hideControlsTask);
        postDelayed(hideControlsTask, CONTROLS_HIDE_DELAY_MS);
    }

    @Override
    protected void onStateError() {
        super.onStateError();
        loadingFrame.setVisibility(GONE);
        setControlsVisible(true);
    }

    @Override
    protected void onStateAutoComplete() {
        super.onStateAutoComplete();
        setControlsVisible(true);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (onInfoListener != null) {
            onInfoListener.info(what, extra);
        }
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (onInfoListener != null) {
            onInfoListener.error();
        }
    }

    @Override
    protected void onProgress(int progress, long position, long duration) {
        if (onProgressChangeListener != null) {
            onProgressChangeListener.onProgress(progress, position, duration);
        }
    }

    @Override
    protected void onPlayWithoutNetwork() {
        if (firstStart && onFirstPlayNoNetWork != null) {
            onFirstPlayNoNetWork.action();
        } else {
            super.onPlayWithoutNetwork();
        }
    }

    @Override
    protected void onMobileTipBack() {
        super.onMobileTipBack();
        if (onMobileTipViewBackListener != null) {
            onMobileTipViewBackListener.tipBackClick();
        }
    }

    /**
     * Shows the loading frame, as before the first picture.
     */
    public void loadingUI() {
        loadingFrame.setVisibility(VISIBLE);
        loadingProgressBar.show();
    }

    public boolean isLoadingViewShowing() {
        return loadingFrame.getVisibility() == VISIBLE;
    }

    /**
     * Back to the state before a first start (after a cast ends).
     */
    public void resetState() {
        onCompletion();
        firstStart = true;
        loadingFrame.setVisibility(GONE);
        mobileWarningView.hide();
        setControlsVisible(true);
    }

    /**
     * Covers the player with view (a casting panel).
     */
    public void addFrontView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frontLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void removeFrontView() {
        frontLayout.removeAllViews();
    }

    // ------------------------------------------------------------------ controls

    private void setControlsVisible(boolean visible) {
        removeCallbacks(hideControlsTask);
        boolean show = visible && !locked;
        topLayout.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            bottomContainer.show();
        } else {
            bottomContainer.hide();
        }
        if (onBottomControlVisibilityListener != null) {
            onBottomControlVisibilityListener.isVisible(show);
        }
        if (show && currentState == CURRENT_STATE_PLAYING) {
            postDelayed(hideControlsTask, CONTROLS_HIDE_DELAY_MS);
        }
    }

    @Override
    protected void onClickPicture() {
        setControlsVisible(!locked && bottomContainer.getVisibility() != VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pumpkin_back) {
            if (onBackListener != null) {
                onBackListener.backClick();
            }
        } else if (id == R.id.pumpkin_loading_back) {
            if (onLoadingFrameBackListener != null) {
                onLoadingFrameBackListener.loadingBackClick();
            }
        } else if (id == R.id.pumpkin_lock) {
            locked = !locked;
            lockButton.setText(locked ? R.string.pumpkin_player_unlock : R.string.pumpkin_player_lock);
            if (actionLog != null) {
                actionLog.clickVideoViewLockScreenBtn(!locked);
            }
            setControlsVisible(!locked);
        } else if (locked) {
            return;
        } else if (id == R.id.pumpkin_next_series) {
            playNextSeries(false);
        } else if (id == R.id.pumpkin_series) {
            getSeriesWindow().show(this);
        } else if (id == R.id.pumpkin_chip_rate) {
            showChipRateWindow();
        } else if (id == R.id.pumpkin_project_screen) {
            if (actionLog != null) {
                actionLog.clickProjectScreenBtn();
            }
            if (onClickProjectScreenBtnListener != null) {
                onClickProjectScreenBtnListener.clickProjectScreenBtn();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);
        removeCallbacks(hideControlsTask);
        progressDialog.setVisibility(VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (fromUser) {
            long target = progress * getDuration() / 100;
            progressTimeText.setText(formatTime(target) + " / " + formatTime(getDuration()));
            if (onProgressDialogShowListener != null) {
                onProgressDialogShowListener.progressShowDialog(progressImage, target);
            }
            progressImage.setVisibility(supportThumb ? VISIBLE : GONE);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        progressDialog.setVisibility(GONE);
        setControlsVisible(true);
    }

    // ------------------------------------------------------------------ listeners

    public void setOnBackListener(OnBackListener listener) {
        this.onBackListener = listener;
    }

    public void setOnBottomControlVisibilityListener(OnBottomControlVisibilityListener listener) {
        this.onBottomControlVisibilityListener = listener;
    }

    public void setOnChipRateChangeListener(OnChipRateChangeListener listener) {
        this.onChipRateChangeListener = listener;
    }

    public void setOnClickProjectScreenBtnListener(OnClickProjectScreenBtnListener listener) {
        this.onClickProjectScreenBtnListener = listener;
    }

    public void setOnFirstPlayNoNetWork(OnFirstPlayNoNetWork listener) {
        this.onFirstPlayNoNetWork = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnLoadingFrameBackListener(OnLoadingFrameBackListener listener) {
        this.onLoadingFrameBackListener = listener;
    }

    public void setOnMobileTipViewBackListener(OnMobileTipViewBackListener listener) {
        this.onMobileTipViewBackListener = listener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.onProgressChangeListener = listener;
    }

    public void setOnProgressDialogShowListener(OnProgressDialogShowListener listener) {
        this.onProgressDialogShowListener = listener;
    }

    public void setOnSeriesChangeListener(OnSeriesChangeListener listener) {
        this.onSeriesChangeListener = listener;
    }

    public interface OnBackListener {
        void backClick();
    }

    public interface OnBottomControlVisibilityListener {
        void isVisible(boolean visible);
    }

    public interface OnChipRateChangeListener {
        void chipRateStart(int position, String definition);

        void onChipRateComplete(String definition);
    }

    public interface OnClickProjectScreenBtnListener {
        void clickProjectScreenBtn();
    }

    public interface OnFirstPlayNoNetWork {
        void action();
    }

    public interface OnInfoListener {
        void info(int what, int extra);

        void error();
    }

    public interface OnLoadingFrameBackListener {
        void loadingBackClick();
    }

    public interface OnMobileTipViewBackListener {
        void tipBackClick();
    }

    public interface OnProgressChangeListener {
        void onProgress(int progress, long position, long duration);
    }

    /**
     * While the progress bar is dragged: mDialogIv may show a picture of the targetDuration (ms).
     */
    public interface OnProgressDialogShowListener {
        void progressShowDialog(ImageView mDialogIv, long targetDuration);
    }

    public interface OnSeriesChangeListener {
        void onSeriesChanged(PumpkinSeries series);

        void onSeriesChangedNoCacheNoNetwork();

        void playNextSeriesOk(boolean isSeriesOver);
    }
}
