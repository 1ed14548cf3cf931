package com.galderen.movie.listener;

/**
 * Callbacks for a paging view: setup finished, a page released, a page selected.
 */
public interface OnViewPagerListener {
    /**
     * 初始完成
     */
    void onInitComplete();

    /**
     * 释放的时候
     * @param isNext 是否下一条
     * @param position 位置
     */
    void onPageRelease(boolean isNext,int position);

    /**
     * 当前选择的position
     * @param position 位置
     * @param isBottom 是否底部
     */
    void onPageSelected(int position,boolean isBottom);
}
