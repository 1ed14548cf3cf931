/*
 * A LinearLayoutManager that makes a RecyclerView scroll page by page through a PagerSnapHelper
 * and reports page events to an OnViewPagerListener. On attach it hooks the snap helper to the
 * RecyclerView and registers a child attach/detach listener, which it removes on detach. Each
 * horizontal or vertical scroll records its delta, and the detach callback uses that delta to tell
 * which way a page left. When scrolling goes idle, the snapped view's position is sent to
 * onPageSelected, along with whether it is the last item, but only while exactly one child is laid
 * out.
 */
package com.galderen.movie.utils.manager;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.galderen.movie.listener.OnViewPagerListener;

/**
 * @desc 继承LinearLayoutManager实现，自定义ViewPager的LayoutManager，支持设置方向,注意的是：不支持对视图进行预加载
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private OnViewPagerListener listener; //ViewPager监听事件
    private PagerSnapHelper snapHelper; //实现类似ViewPager分页效果滑动
    private RecyclerView recyclerView; //每次都是绑定最新的recyclerView
    private int scrollDelta; //每次滑动后的差值


    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        // Both constructors create the snap helper, so it already exists when onAttachedToWindow
        // attaches it.
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper(); //可以获取当前主要显示的item
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Replaced on every attach, so it always refers to the most recently attached
        // RecyclerView.
        recyclerView = view;
        // Added on each attach and removed in onDetachedFromWindow, so re-attaching does not stack
        // duplicate listeners.
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachStateListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        //此类上面所有，都是保证找到对应ITEM对象信息，所以切记必须先捕获到View
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE://滑动停止
                if (snapHelper == null) {
                    return;
                }
                // Returns null when there are no children, so the check below stops before
                // getPosition is called.
                final View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle == null) {
                    return;
                }//防止找不到view 空指针异常
                int position = getPosition(viewIdle);
                // Requiring a single child means the page has settled with no neighbour still on
                // screen; with getItemCount() 5 and position 4, isLast is true.
                if (null != listener && getChildCount() == 1) {
                    listener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://拖拽ing
                snapHelper.findSnapView(this);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://惯性滚动
                snapHelper.findSnapView(this);
                break;
        }
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Horizontal and vertical scrolls update this, and only its sign is used. The detach
        // listener reads it to tell which way a page left.
        this.scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }


    /**
     * 子view附加在window上监听，按滑动方向区分释放的页面
     */
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires onInitComplete only when the attached view is the only child, which is the
            // case when the first page goes into an empty layout.
            if (null != listener && getChildCount() == 1)
                listener.onInitComplete();
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            //当从window移除时候，用户滑动的时候触发调用
            if (scrollDelta >= 0) {
                if (null != listener)
                    listener.onPageRelease(true, getPosition(view));
            } else {
                if (null != listener)
                    listener.onPageRelease(false, getPosition(view));
            }
        }
    };


    /**
     * 设置监听
     */
    public void setOnViewPagerListener(OnViewPagerListener listener) {
        // May be null; every callback checks it before use.
        this.listener = listener;
    }
}
