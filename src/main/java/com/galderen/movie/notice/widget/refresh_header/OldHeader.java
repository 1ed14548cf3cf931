/*
 * Uses the loading indicator view itself as the pull-to-refresh header, with no text. Each
 * RefreshHeader callback is empty, or returns a fixed value, so the header shows whatever the
 * indicator draws. It does not react to pull distance, release or state changes. getView returns
 * this, which makes the indicator the view that the refresh layout moves.
 */
package com.galderen.movie.notice.widget.refresh_header;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.common.view.library.precyclerview.progressindicator.AVLoadingIndicatorView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 老版Loading 无文本提示Header
 */
public class OldHeader extends AVLoadingIndicatorView implements RefreshHeader {

    public OldHeader(Context context) {
        super(context);
    }

    public OldHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OldHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pull progress is ignored, so the indicator does not scale or fade with the drag.
     */
    @Override
    public void onPulling(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    /**
     * Returns 0 whether the refresh succeeded or failed.
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is reported as unsupported, matching the empty onHorizontalDrag.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    @NonNull
    public View getView() {
        return this;//真实的视图就是自己，不能null
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {//颜色改变 Primary 为背景颜色

    }

    /**
     * State changes are ignored, so the header looks the same while pulling, refreshing or
     * finishing.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }
}
