package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class TopToBottomFinishLayout extends RelativeLayout {

    public TopToBottomFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopToBottomFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();

        scroller = new Scroller(context);
    }

    /** 是否正在拖拽 */
    private boolean dragging;
    /** 被滚动的父布局 */
    private ViewGroup contentView;
    /** 整个 Layout 的高度 */
    private int contentHeight;
    /** 最小滑动距离*/
    private int touchSlop;
    /** 滚动相关 */
    private Scroller scroller;
    /** 上次触摸的点的坐标 */
    private int lastY;
    /** 第一次触摸点的坐标 */
    private int downY;
    private int downX;
    /** 是否正在关闭 */
    private boolean finishing;
    /** 关闭监听器 */
    private OnFinishListener finishListener;

    /**
     * Intercepts only a clearly vertical drag: more than the touch slop vertically and less than
     * it horizontally, in screen coordinates.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = lastY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                if (Math.abs((int) ev.getRawY() - downY) > touchSlop && Math.abs((int) ev.getRawX() - downX) < touchSlop) {
                    return true;
                }

                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getRawY();
                // Moving the finger down gives a negative dy, which makes the parent's scrollY
                // negative and moves its content down.
                int dy = lastY - y;
                lastY = y;
                if (Math.abs(y - downY) > touchSlop && Math.abs((int) ev.getRawX() - downX) < touchSlop) {
                    dragging = true;
                }
                // Scrolls only while the finger is at or below the down point.
                if (y - downY >= 0 && dragging) {
                    contentView.scrollBy(0, dy);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollBack();
                finishing = false;
                break;

            case MotionEvent.ACTION_UP:
                dragging = false;
                // Closes once the parent has been dragged down at least a third of this layout's
                // height: with 900 px, scrollY must reach -300.
                if (contentView.getScrollY() <= -contentHeight / 3) {
                    finishing = true;
                    scrollOutAndFinish();
                } else {
                    scrollBack();
                    finishing = false;
                }
                break;
        }

        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // The parent is what gets scrolled, so it must be a ViewGroup. Its height is taken
            // only when the layout changes.
            contentView = (ViewGroup) getParent();
            contentHeight = getHeight();
        }
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    /** 滑出界面 */
    private void scrollOutAndFinish() {
        // The distance left to slide out: with height 900 and scrollY -300, dy is 600. The scroll
        // ends one pixel short of the full height, at -899. The duration in ms equals the distance
        // in px.
        int dy = contentHeight + contentView.getScrollY();

        scroller.startScroll(0, contentView.getScrollY(), 0, -dy + 1, Math.abs(dy));

        postInvalidate();
    }

    /** 滑回原位 */
    private void scrollBack() {
        scroller.startScroll(0, contentView.getScrollY(), 0, -contentView.getScrollY(), Math.abs(contentView.getScrollY()));

        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());

            postInvalidate();

            // Without a finish listener, a completed slide-out is undone by sliding back.
            if (scroller.isFinished()) {
                if (finishing) { // 是正在关闭界面
                    if (finishListener != null) {
                        finishListener.onFinish();
                    } else {
                        scrollBack();
                        finishing = false;
                    }
                }
            }
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
