// Stands in for the pull-to-refresh list library's LRecyclerView (com.common.view.library, an app module not in this tree): a RecyclerView with pull-to-refresh, load-more at the end and an empty view.
package com.common.view.library.precyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.common.view.library.precyclerview.interfaces.OnRefreshListener;

/**
 * Its adapter must be an {@link LRecyclerViewAdapter}: the refresh header is that adapter's first item,
 * 0 high until the list, scrolled to its top, is pulled down; released past the header's height, or on
 * setRefreshing(true), the list refreshes (OnRefreshListener) until refreshComplete(). When scrolling stops
 * with the last item in sight, OnLoadMoreListener is called. The empty view is shown instead of the list
 * while the wrapped adapter has no items.
 */
public class LRecyclerView extends RecyclerView {

    /** distanceX / distanceY: how far the list has been scrolled from its start. */
    public interface LScrollListener {
        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LScrollListener scrollListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private final LinearLayout refreshHeader;
    private final ImageView arrowView;
    private final ProgressBar progressView;
    private final int refreshHeight;
    private View emptyView;
    private LRecyclerViewAdapter wrapAdapter;
    private float lastY = -1;
    private int distanceX;
    private int distanceY;

    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        arrowView = new ImageView(context);
        refreshHeader.addView(arrowView);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        refreshHeader.addView(progressView, new LinearLayout.LayoutParams(refreshHeight * 3 / 4, refreshHeight * 3 / 4));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        wrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (wrapAdapter != null) {
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.getInnerAdapter().registerAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        checkEmpty();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshComplete();
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** The pulled header's arrow. */
    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    /** Only the platform's spinner is drawn here, whatever the style. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkEmpty();
    }

    /** true: shows the refreshing header and calls the OnRefreshListener; false: ends refreshing. */
    public void setRefreshing(boolean refresh) {
        if (refresh && pullRefreshEnabled && refreshListener != null) {
            startRefresh();
        } else if (!refresh) {
            refreshComplete();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        arrowView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
    }

    /** Takes the footer (the LoadingFooter) away. */
    public void removeFooter() {
        if (wrapAdapter != null) {
            wrapAdapter.removeFooterView();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshHeight);
        arrowView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        scrollToPosition(0);
        refreshListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        if (lp.height != height) {
            lp.height = Math.max(0, height);
            refreshHeader.setLayoutParams(lp);
        }
    }

    private void checkEmpty() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.getInnerAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && wrapAdapter != null && refreshHeader.getParent() != null
                        && !canScrollVertically(-1)) {
                    int height = refreshHeader.getLayoutParams().height + (int) (dy / 2);
                    setHeaderHeight(height);
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && refreshHeader.getLayoutParams().height > 0) {
                    if (refreshHeader.getLayoutParams().height >= refreshHeight && refreshListener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        distanceX = Math.max(0, distanceX + dx);
        distanceY = canScrollVertically(-1) ? Math.max(0, distanceY + dy) : 0;
        if (scrollListener != null) {
            if (dy > 0) {
                scrollListener.onScrollDown();
            } else if (dy < 0) {
                scrollListener.onScrollUp();
            }
            scrollListener.onScrolled(distanceX, distanceY);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && loadMoreListener != null && loadMoreEnabled && !refreshing
                && getLayoutManager() != null && getAdapter() != null && getAdapter().getItemCount() > 0
                && lastVisiblePosition() >= getAdapter().getItemCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }
}
