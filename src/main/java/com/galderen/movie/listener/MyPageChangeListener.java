/*
 * Listens to a ViewPager and, when scrolling stops, wraps between the first and last page. Each
 * scroll-state change updates a flag saying whether the pager is settling, and the IDLE case reads
 * that flag. The pager must have an adapter before any state change arrives.
 */
package com.galderen.movie.listener;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.List;

//viewPager页面切换监听
public class MyPageChangeListener implements ViewPager.OnPageChangeListener {//给ViewPager设置页面切换监听用的

    private ViewPager mViewPager;
    private int pageCount;
    /**
     * False after DRAGGING and true after SETTLING. A drag and release gives DRAGGING (false),
     * then SETTLING (true), then IDLE, so that IDLE does not wrap. A wrap needs IDLE to arrive
     * while the flag is still false.
     */
    boolean isAutoScrolling = false;

    public MyPageChangeListener(ViewPager viewPager, int pageCount, List<View> mList) {
        this.mViewPager = viewPager;
        this.pageCount = pageCount;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int stat) {
        switch (stat) {
            case ViewPager.SCROLL_STATE_IDLE:
                /*滚动停止后，若不是自动滑动，在首尾页之间循环跳转*/
                if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 && !isAutoScrolling) {
                    mViewPager.setCurrentItem(0);
                } else if (mViewPager.getCurrentItem() == 0 && !isAutoScrolling) {
                    mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1);
                }
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://手指拖拽滚动
                /*将标志置为false*/
                isAutoScrolling = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING://正在滑向目标页
                /*将标志置为true*/
                isAutoScrolling = true;
                break;
        }
    }

}
