// Stand-in for the drag helper of the floating window library the code calls draghelper.DouBanSubjectsView (an outside library, not identified, not served): moves the overlay window with the finger and snaps it to an edge.
package draghelper;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import window.DoubanApi;

public abstract class DouBanSubjectsView {

    /**
     * When false, a drag end leaves the window where it was dropped.
     */
    public boolean snapToEdge = true;

    private DoubanApi<?> mHolder;
    private ViewGroup mRoot;
    private float mLastRawX;
    private float mLastRawY;

    public DouBanSubjectsView(int mode) {
    }

    public final boolean dispatchTouch(DoubanApi<?> holder, ViewGroup root, MotionEvent event) {
        mHolder = holder;
        mRoot = root;
        mLastRawX = event.getRawX();
        mLastRawY = event.getRawY();
        return onTouch(holder, root, event);
    }

    public abstract boolean onTouch(@NonNull DoubanApi<?> holder, @NonNull ViewGroup root, @NonNull MotionEvent event);

    public void alignToEdge() {
    }

    public void alignToEdgeAt(float x, float y) {
    }

    public boolean canDragOutside() {
        return false;
    }

    public void onDragStart() {
    }

    public void onDragMove() {
    }

    public void onDragEnd() {
    }

    public final float getLastRawX() {
        return mLastRawX;
    }

    public final float getLastRawY() {
        return mLastRawY;
    }

    /**
     * The screen offset of the area the window moves in (none: the whole screen).
     */
    public float getOffsetX() {
        return 0;
    }

    public float getOffsetY() {
        return 0;
    }

    public final float getContainerWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public final float getContainerHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public final float getViewWidth() {
        return mHolder == null ? 0 : mHolder.getWidth();
    }

    public final float getViewHeight() {
        return mHolder == null ? 0 : mHolder.getHeight();
    }

    public final void moveTo(float x, float y) {
        if (mHolder != null) {
            mHolder.moveTo((int) x, (int) y);
        }
    }

    public final boolean isBeyondTouchSlop(float startX, float x, float startY, float y) {
        int slop = mRoot == null ? 8 : ViewConfiguration.get(mRoot.getContext()).getScaledTouchSlop();
        return Math.abs(x - startX) > slop || Math.abs(y - startY) > slop;
    }

    public final boolean isAligned(float value, float target) {
        return !snapToEdge || Math.abs(value - target) < 1f;
    }

    public final void animateToX(float fromX, float toX, final float y) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromX, toX);
        animator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue(), y));
        animator.start();
    }

    public final void animateToY(final float x, float fromY, float toY) {
        ValueAnimator animator = ValueAnimator.ofFloat(fromY, toY);
        animator.addUpdateListener(animation -> moveTo(x, (Float) animation.getAnimatedValue()));
        animator.start();
    }
}
