/*
 * Base for the find-list adapters built on BaseQuickAdapter. It stores which row is playing and a
 * bound ScrollViewPager, and leaves the play-button reset, the player UI reset and the view source
 * string to subclasses.
 */
package com.galderen.movie.activity.main.fragment.find.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrafen.view.ScrollViewPager;

import java.util.List;

abstract public class BaseFindListAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Index of the row now playing, where -1 means none; only the setter below changes it.
     */
    protected int playPosition = -1;

    protected ScrollViewPager viewPager;

    public BaseFindListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseFindListAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseFindListAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public int getNowPlayPosition() {
        return playPosition;
    }

    public void setNowPlayPosition(int nowPlayPosition) {
        this.playPosition = nowPlayPosition;
    }

    abstract public void resetImageViewPlayBtn(int position);

    abstract public String getViewSource();

    abstract public void resetPlayerUI(int position, boolean isCleanPlayer);

    /**
     * Stores the pager for subclasses; nothing in this class reads it.
     */
    public void bindTouchControlViewPager(ScrollViewPager viewPager){
        this.viewPager = viewPager;
    }
}
