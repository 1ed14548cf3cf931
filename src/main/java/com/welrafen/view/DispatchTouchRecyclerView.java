package com.welrafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that leaves the touches to a video view of its rows while the finger drags the
 * video's progress bar, and whose nested scrolling (moving a collapsing header above it) can be
 * turned off.
 */
public class DispatchTouchRecyclerView extends RecyclerView {

    private boolean scrollEnable = true;

    public DispatchTouchRecyclerView(Context context) {
        super(context);
    }

    public DispatchTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedEnable(boolean enable) {
        setNestedScrollingEnabled(enable);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
        if (getLayoutManager() instanceof DispatchTouchLayoutManager) {
            ((DispatchTouchLayoutManager) getLayoutManager()).setScrollEnable(scrollEnable);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollEnable && super.onInterceptTouchEvent(e);
    }
}
