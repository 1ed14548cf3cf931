/*
 * Base for list adapters whose rows play videos. It keeps the adapter position of the row now
 * playing and an optional pager that subclasses pass to their video views. Subclasses supply the
 * view source and decide how a row's play button and player UI are reset.
 */
package com.galderen.movie.activity.renew.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrafen.view.ScrollViewPager;

import java.util.List;

public abstract class BaseRenewAdapter<T,K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {

    /**
     * -1 means no row is playing. Subclasses set it when playback starts and compare against it
     * when resetting the previous row.
     */
    protected int playPosition = -1;

    protected ScrollViewPager viewPager;

    protected static final String TAG = "BaseRenewAdapter";

    public BaseRenewAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseRenewAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseRenewAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    public abstract String getViewSource();

    public int getNowPlayPosition() {
        return playPosition;
    }

    public void setNowPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public abstract void resetImageViewPlayBtn(int position);

    public abstract void resetPlayerUI(int position,boolean isOpenNetTip);

    public void bindTouchControlViewPager(ScrollViewPager viewPager) {
        this.viewPager = viewPager;
    }

}
