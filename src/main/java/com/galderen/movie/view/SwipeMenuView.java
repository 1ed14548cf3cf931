package com.galderen.movie.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.galderen.vcinemalibrary.utils.PkLog;

/**
 * 侧滑菜单view
 */
public class SwipeMenuView extends ViewGroup {


    //是否有手指正在触摸某个侧滑菜单（所有实例共享）
    private static boolean touchInProgress;
    private static final String TAG = "kpl";


    /**
     * Shared by all instances, so at most one menu is tracked as open at a time. Expanding sets it
     * to this view; closing clears it.
     */
    private static SwipeMenuView openMenu;
    private int touchSlop;
    //是否可滑动
    private boolean swipeEnabled = true;
    private Log log;
    private VelocityTracker velocityTracker;
    private int maxFlingVelocity;
    //手指追踪
    private int activePointerId;
    private int maxChildHeight;
    private View contentView;
    //屏幕宽度
    private int screenWidth;
    private int menuWidth;
    private int expandThreshold;
    private Float downX;
    private ValueAnimator expandAnimator;
    private ValueAnimator closeAnimator;
    private PointF downPoint = new PointF();
    private boolean ios = true;
    private boolean expanded;
    private boolean consumedTouch = false;
    //开启左滑支持
    private boolean leftSwipe = false;

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig(context);
    }

    public boolean isSwipeEnable() {
        return swipeEnabled;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnabled = swipeEnable;
    }

    public boolean isIos() {
        return ios;
    }

    public SwipeMenuView setIos(boolean ios) {
        this.ios = ios;
        return SwipeMenuView.this;
    }

    public boolean isLeftSwipe() {
        return leftSwipe;
    }

    //true 支持左滑   false 支持右滑
    public SwipeMenuView setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return SwipeMenuView.this;
    }

    //初始化配置参数 在速度 与屏幕 touch
    private void initConfig(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop(); //获取 touch 的一些常量
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    //开始测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setClickable(true);// 允许被点击
        // Recomputed on every measure pass. Only visible children after the first add to it.
        menuWidth = 0;
        maxChildHeight = 0;
        final int count = getChildCount();
        final boolean measureMatchParentChildren = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        int contentWidth = 0;
        boolean isNeedRemeasureChild = false;
        //遍历子View，跳过不可见(GONE)的子View
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());//拿到最高的子类
            if (measureMatchParentChildren && lp.height == LayoutParams.MATCH_PARENT) {//高度非精确模式且子View高度为MATCH_PARENT时 需要重新测量子View
                isNeedRemeasureChild = true;
            }
            // The first child is always the content. Every later visible child is a menu item, and
            // their widths add up to the full menu width.
            if (i > 0) {
                menuWidth += child.getMeasuredWidth();//计算出菜单的宽度
            } else {
                contentView = child;
                contentWidth = child.getMeasuredWidth();//内容View的宽度
            }
        }
        //设置自身的宽高
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + contentWidth, maxChildHeight + getPaddingTop() + getPaddingBottom());
        // The release point past which the menu snaps open is 40% of the menu width. It multiplies
        // before dividing so integer math keeps precision: a 300 px menu gives 120 px.
        expandThreshold = menuWidth * 4 / 10;//扩展阈值
        // With a non-exact height spec, MATCH_PARENT children were measured before this view's
        // height was known. They are measured again against the final height.
        if (isNeedRemeasureChild) {
            remeasureMatchParentChildren(count, widthMeasureSpec);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * @param count           View的数目
     * @param widthMeasureSpec 宽度测量规格
     */
    private void remeasureMatchParentChildren(int count, int widthMeasureSpec) {
        //根据高度来测量
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            //拿到子类View
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                //拿到LayoutParams 参数
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // Sets the width to the first-pass measured width for this call only, so the
                    // second pass changes only the height. The layout params are restored right
                    // after.
                    int oldWidth = lp.width;
                    lp.width = child.getMeasuredWidth();
                    measureChildWithMargins(child, widthMeasureSpec, 0, childHeightMeasureSpec, 0);
                    lp.width = oldWidth;
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int curRight = getPaddingLeft() + 0;
        int curLeft = getPaddingLeft() + 0;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(curRight, getPaddingTop(), curRight + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                curRight += child.getMeasuredWidth();
            } else {
                // Left swipe puts the menu items to the right of the content, outside the bounds,
                // where a positive scrollX reveals them.
                if (leftSwipe) {
                    child.layout(curRight, getPaddingTop(), curRight + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                    curRight += child.getMeasuredWidth();
                } else {
                    //left(左边的坐标),top(顶部坐标),right(右边的坐标),bottom(底部的坐标)
                    //菜单View依次排在内容View的左侧
                    child.layout(curLeft - child.getMeasuredWidth(), getPaddingTop(), curLeft, getPaddingTop() + child.getMeasuredHeight());
                    curLeft -= child.getMeasuredWidth();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {//可以滑动
            addVelocityMovement(ev);
            VelocityTracker ve = velocityTracker;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    consumedTouch = false;
                    // Only one finger at a time may drive any swipe menu. Returning false on DOWN
                    // means this view gets no further events from that gesture.
                    if (touchInProgress) return false;//已有手指在触摸时不处理新的触摸
                    touchInProgress = true;
                    //手指按下 获取当前的坐标
                    downPoint.set(ev.getRawX(), ev.getRawY());
                    // A touch on another row closes the open menu. In ios mode the whole gesture
                    // is then swallowed, so the row under the finger neither drags nor clicks.
                    if (openMenu != null) { //openMenu 是展开菜单的view 只能允许一部分展开
                        if (openMenu != this) {
                            openMenu.smoothClose();//展开Menu 关闭
                            openMenu = null;
                            consumedTouch = ios;    //拦截touch,避免底部View响应事件
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);//不让父类拦截这个事件
                    }
                    //记录第一个触摸点的id
                    activePointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    PkLog.i("JJJJ", "laile2");
                    if (!consumedTouch) {
                        PkLog.i("JJJJ", "laile3");
                        // Units of 1000 give pixels per second, capped at the system maximum fling
                        // speed.
                        ve.computeCurrentVelocity(1000, maxFlingVelocity);  //计算个速度
                        float xVelocity = ve.getXVelocity(activePointerId);

                        // A fling faster than 1000 px/s decides by direction alone. A slower
                        // release decides by whether the drag passed the 40% threshold.
                        if (Math.abs(xVelocity) > 1000) {
                            //左滑动
                            if (xVelocity < -1000) {
                                //左滑打开
                                if (leftSwipe) {
                                    smoothExpand();
                                    openMenu = this;
                                } else {
                                    smoothClose();
                                }
                            }
                            //右滑动
                            else {
                                if (leftSwipe) {
                                    smoothClose();
                                } else {
                                    smoothExpand();
                                    openMenu = this;
                                }
                            }
                        } else {
                            PkLog.i("JJJJ","laile4");
                            if (Math.abs(getScrollX()) > expandThreshold) {
                                smoothExpand();
                                openMenu = this;
                            } else {
                                smoothClose();
                            }
                        }
                    }
                    resetVelocityTracker();
                    touchInProgress = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (consumedTouch) break;    //touch已被消费
                    PkLog.i("JJJJ","laile1");
                    // The offset is measured from the previous MOVE, because downPoint is reset
                    // below, so each scrollBy is incremental. Moving the finger left gives a
                    // positive offset and a larger scrollX.
                    float offset = downPoint.x - ev.getRawX();
                    if (Math.abs(offset) > 10 || Math.abs(getScrollX()) > 10)
                        getParent().requestDisallowInterceptTouchEvent(true);
                    scrollBy((int) offset, 0);

                    // Keeps scrollX within [0, menuWidth] for left swipe and within [-menuWidth,
                    // 0] for right swipe, so dragging never goes past the menu or the content.
                    if (leftSwipe) {
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }
                        if (getScrollX() > menuWidth) {
                            scrollTo(menuWidth, 0);
                        }
                    } else {
                        if (getScrollX() < -menuWidth) {
                            scrollTo(-menuWidth, 0);
                        }
                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }
                    }

                    downPoint.set(ev.getRawX(), ev.getRawY());
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (leftSwipe) {
                    PkLog.i("JJJJ", "laile5");
                    // When the menu is open, a release over the visible content is intercepted.
                    // The child then gets a cancel instead of a click.
                    if (getScrollX() > touchSlop) {
                        if (ev.getX() < getWidth() - getScrollX()) {
                            return true;
                        }
                    }else {
                        PkLog.i("JJJJ", "laile6");
                        if (downPoint.x - ev.getRawX() < 0 && getScaleX() == 1.0) {
                            PkLog.i("JJJJ", "执行了拦截");
                            return true;
                        }
                    }
                } else {
                    PkLog.i("JJJJ", "laile7");
                    if (-getScrollX() > touchSlop) {
                        // With the menu on the left, the content is visible to the right of x =
                        // -scrollX.
                        if (ev.getX() > -getScrollX()) {
                            return true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float nowX = ev.getX() - downX;
                if (leftSwipe) {
                    // For left swipe, a rightward move of more than 5 px from the down point takes
                    // the gesture from the children.
                    if (nowX > 5) {
                        return true;
                    }
                }
                break;
        }
        // Once a touch was consumed on DOWN, every later event of the gesture stays with this
        // view.
        if (consumedTouch) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Marks this view open before the animation ends, and blocks long clicks on the content while
     * the menu is shown.
     */
    public void smoothExpand() {
        openMenu = this;
        if (null != contentView) contentView.setLongClickable(false);
        // Cancelling the close animator stops two animators from writing scrollX at once. cancel()
        // also fires onAnimationEnd, which sets expanded to false.
        if (null != closeAnimator && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        expandAnimator = ValueAnimator.ofInt(getScrollX(), leftSwipe ? menuWidth : -menuWidth);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        // The overshoot briefly scrolls past menuWidth before settling, beyond the drag clamp.
        expandAnimator.setInterpolator(new OvershootInterpolator());
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // expanded changes only when an animation ends, so during the 300 ms it still
                // reports the previous state.
                expanded = true;
            }
        });
        expandAnimator.setDuration(300).start();
    }

    public void smoothClose() {

        // The menu counts as closed at once and long clicks are allowed again. The scroll back to
        // 0 follows over 300 ms.
        openMenu = null;
        if (null != contentView) contentView.setLongClickable(true);
        if (null != expandAnimator && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = false;
            }
        });
        closeAnimator.setDuration(300).start();
    }

    private void addVelocityMovement(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event); //加入速度追踪器
    }

    private void resetVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            // A recycled tracker must not be reused. Setting it to null makes the next event
            // obtain a new one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     ** 从窗口分离时调用 用来关闭侧滑菜单
     */
    @Override
    protected void onDetachedFromWindow() {
        // Clears the shared reference so a detached view is not left as the open menu.
        if (this == openMenu) {
            openMenu.smoothClose();
            openMenu = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performLongClick() {
        // A long press while the row is scrolled past the touch slop does nothing.
        if (Math.abs(getScrollX()) > touchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    public void quickClose() {
        // Jumps straight to scrollX 0 without animating, and only when this view is the open menu.
        if (this == SwipeMenuView.openMenu) {
            if (null != expandAnimator && expandAnimator.isRunning()) {
                expandAnimator.cancel();
            }
            openMenu.scrollTo(0, 0);
            openMenu = null;
            expanded = false;
            if (null != contentView) contentView.setLongClickable(true);
        }
    }

    /**
     * Reflects the last animation that ended or was cancelled.
     */
    public boolean getIsExpand() {
        if (expanded) {
            PkLog.d("--------------------------", "打开了");
        } else if (!expanded) {
            PkLog.d("--------------------------", "关闭了");
        }
        return expanded;
    }
}
