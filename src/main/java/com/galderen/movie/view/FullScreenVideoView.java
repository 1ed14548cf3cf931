package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView for trailers: a landscape video fills the width at its own aspect ratio, a portrait
 * one fills the whole view.
 */
public class FullScreenVideoView extends VideoView {
    private boolean horizontal;
    private int videoWidth;
    private int videoHeight;

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void isHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        requestLayout();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        if (horizontal && videoWidth > 0 && videoHeight > 0) {
            height = Math.min(height, width * videoHeight / videoWidth);
        }
        setMeasuredDimension(width, height);
    }
}
