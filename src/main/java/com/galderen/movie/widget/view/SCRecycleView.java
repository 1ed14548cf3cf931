/*
 * A RecyclerView that implements the DialogX ScrollController interface. It reports an estimated
 * scroll offset and whether it can scroll either way. It also holds a lock flag that, while set,
 * makes it refuse touch events so the user cannot drag-scroll it.
 */
package com.galderen.movie.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.interfaces.ScrollController;

/**
 * 可以滑动，可以滚动， lockScroll true 时，不能滚动和滑动
 */
public class SCRecycleView extends RecyclerView implements ScrollController {
    /**
     * Set only through lockScroll and read by onTouchEvent on every touch.
     */
    boolean lockScroll;

    public SCRecycleView(@NonNull Context context) {
        super(context);
    }

    public SCRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SCRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getScrollDistance() {
        // 这里只能获取第一个的高度，其他的高度不一样不能使用
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
        // Requires a LinearLayoutManager and at least one attached child; the cast and the height
        // reads depend on both.
        View firstVisibleView = this.getChildAt(0);
        // 当前 RecyclerView 显示出来的最上面的那个 View 的位置
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        // 按第一个可见项的高度估算已滚动的距离
        int scrollDistance = (firstVisiblePosition + 1) * firstVisibleView.getHeight() - layoutManager.getDecoratedBottom(firstVisibleView);

        // Example: first visible position 3, child height 200 and decorated bottom 150 give 4 ×
        // 200 − 150 = 650. The estimate assumes every item has the first child's height.
        return scrollDistance;
    }

    @Override
    public boolean isCanScroll() {
        // True if the list can move in either direction, up or down.
        return this.canScrollVertically(1) || this.canScrollVertically(-1);
    }

    @Override
    public boolean isLockScroll() {
        return lockScroll;
    }

    @Override
    public void lockScroll(boolean isLockScroll) {
        this.lockScroll = isLockScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lockScroll) {
            // Returning false declines the touch, so no drag or fling starts while locked.
            return false;
        }
        return super.onTouchEvent(e);
    }
}
