package com.welrafen.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The vertical list layout of a DispatchTouchRecyclerView: it does not scroll while a video view
 * of its rows has the touches.
 */
public class DispatchTouchLayoutManager extends LinearLayoutManager {

    private boolean scrollEnable = true;

    public DispatchTouchLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnable && super.canScrollVertically();
    }
}
