package com.welrafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The turning circle shown while something loads.
 */
public class LoadingCircleProgressBar extends ProgressBar {

    public LoadingCircleProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public LoadingCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
