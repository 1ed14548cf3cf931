package com.welrafen.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galderen.movie.R;
import com.welrafen.vd.BaseVideoView;
import com.welrafen.vd.PumpkinVideoViewManager;
import com.welrafen.vd.PumpkinVideoViewUtils;

/**
 * The small player of a list row or a page (trailers, short videos): the cover, a control bar with
 * a full-screen button, the loading sign and the mobile network warning. Full screen is a copy of
 * this view over the whole activity, playing on in the same picture; back brings it home.
 */
public class PumpkinSmallVideoView extends BaseVideoView {

    private TextView fullScreenButton;
    private boolean useFullScreen = true;
    private OnClickThumbListener onClickThumbListener;
    private OnAlreadyFullScreenListener onAlreadyFullScreenListener;
    private OnActionListener onActionListener;
    private DispatchTouchRecyclerView touchingRecyclerView;
    private ScrollViewPager touchingViewPager;
    /**
     * For a full-screen copy: the view in the page that it came from.
     */
    private PumpkinSmallVideoView pageView;
    private int pageOrientation;

    public PumpkinSmallVideoView(Context context) {
        this(context, null);
    }

    public PumpkinSmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullScreenButton = findViewById(R.id.pumpkin_fullscreen);
        fullScreenButton.setOnClickListener(this);
        thumbImageView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pumpkin_small_video_view;
    }

    public void setOnClickThumbListener(OnClickThumbListener listener) {
        this.onClickThumbListener = listener;
    }

    public void setOnAlreadyFullScreenListener(OnAlreadyFullScreenListener listener) {
        this.onAlreadyFullScreenListener = listener;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.onActionListener = listener;
    }

    /**
     * No full-screen button: the view stays in its page.
     */
    public void unUseFullScreen() {
        useFullScreen = false;
        fullScreenButton.setVisibility(GONE);
    }

    public void dismissProgressBar() {
        loadingProgressBar.hide();
    }

    /**
     * The list that this view is a row of stops scrolling while the progress bar is dragged.
     */
    public void bindTouchingControlRecyclerView(DispatchTouchRecyclerView recyclerView) {
        this.touchingRecyclerView = recyclerView;
    }

    /**
     * The pager that this view is on stops paging while the progress bar is dragged.
     */
    public void bindTouchingControlViewPager(ScrollViewPager viewPager) {
        this.touchingViewPager = viewPager;
    }

    @Override
    public void onClick(View v) {
        if (v == thumbImageView) {
            if (onClickThumbListener != null && (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_IDLE)) {
                onClickThumbListener.clickThumb();
            } else if (currentState == CURRENT_STATE_NORMAL) {
                playVideo();
            }
        } else if (v == fullScreenButton) {
            if (pageView != null) {
                backPress();
            } else if (useFullScreen && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
                startWindowFullscreen();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        setParentsScroll(false);
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        setParentsScroll(true);
    }

    private void setParentsScroll(boolean enable) {
        if (touchingRecyclerView != null) {
            touchingRecyclerView.setScrollEnable(enable);
        }
        if (touchingViewPager != null) {
            touchingViewPager.setNoScroll(!enable);
        }
    }

    /**
     * A copy of this view over the whole activity, in landscape, takes the play and the picture.
     */
    protected void startWindowFullscreen() {
        Activity activity = PumpkinVideoViewUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        if (onAlreadyFullScreenListener != null) {
            onAlreadyFullScreenListener.willStartFullScreen();
        }
        if (actionLog != null) {
            actionLog.clickGoInFullScreen();
        }
        PumpkinSmallVideoView fullScreen = new PumpkinSmallVideoView(activity);
        fullScreen.pageView = this;
        fullScreen.setUp(pumpkinDataSource, SCREEN_WINDOW_FULLSCREEN);
        fullScreen.headers = headers;
        fullScreen.actionLog = actionLog;
        fullScreen.playerAction = playerAction;
        fullScreen.pcdnHandler = pcdnHandler;
        fullScreen.fromSource = fromSource;
        fullScreen.firstStart = false;
        fullScreen.fullScreenButton.setText(R.string.pumpkin_player_quit_full_screen);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(fullScreen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PumpkinVideoViewManager.setSecondFloor(fullScreen);
        fullScreen.setState(currentState);
        fullScreen.addTextureView();
        fullScreen.pageOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /**
     * This full-screen copy goes away; the view in the page takes the play and the picture back.
     */
    @Override
    protected void quitFullScreen() {
        PumpkinSmallVideoView page = pageView;
        PumpkinVideoViewManager.setSecondFloor(null);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        Activity activity = PumpkinVideoViewUtils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(pageOrientation);
        }
        if (actionLog != null) {
            actionLog.clickGoOutFullScreen();
        }
        if (page == null) {
            return;
        }
        page.setState(currentState);
        page.addTextureView();
        if (page.onActionListener != null) {
            page.onActionListener.onLeftBack();
        }
        if (currentState == CURRENT_STATE_AUTO_COMPLETE && page.onCompleteListener != null) {
            page.onCompleteListener.onComplete();
        }
    }

    public interface OnClickThumbListener {
        void clickThumb();
    }
}
