/*
 * Turns touch events on a floating view into drags, then snaps the view to a container edge when
 * the finger lifts. onTouch records the down point and moves the view on every ACTION_MOVE. It
 * sets the shared dragging flag once the pointer passes the slop, so onDragStart, onDragMove and
 * onDragEnd fire in that order. On up or cancel after a drag, alignToEdgeAt works out a clamped
 * position and a snap target from mode and margin. It reuses startX and startY from the down
 * event.
 */
package app.floatwindow.drag;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import draghelper.DouBanSubjectsView;

import window.DoubanApi;

public class FloatDragHelper extends DouBanSubjectsView {

    /**
     * Gap kept between the view and the container edges, used both as the snap target and as the
     * clamp bound on the other axis.
     */
    public int margin = 0;

    /**
     * 0 snaps to the left or right edge and 1 to the top or bottom edge; any other value makes
     * alignToEdgeAt do nothing.
     */
    public final int mode;

    public FloatDragHelper() {
        this(0);
    }

    public FloatDragHelper(int mode) {
        super(mode);
        this.mode = mode;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getMargin() {
        return margin;
    }

    /**
     * Stays false until the pointer passes the slop, so a plain tap makes onTouch return false.
     */
    public boolean dragging;
    /**
     * Touch point inside the view at down; subtracting it keeps the view's corner where it was
     * relative to the finger instead of jumping to it.
     */
    public float startY;
    public float startX;
    private float downRawX;
    private float downRawY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(@NonNull DoubanApi<?> holder, @NonNull ViewGroup root, @NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: raw X 300, offset 50 and startX 20 give dragX 230 as the view's new
                // left.
                float x = event.getRawX() - getOffsetX();
                float y = event.getRawY() - getOffsetY();
                float dragX = x - startX;
                float dragY = y - startY;
                // Clamps only the lower bound; the right and bottom sides are not limited here.
                if (!canDragOutside()) {
                    dragX = Math.max(dragX, 0);
                    dragY = Math.max(dragY, 0);
                }
                // The view follows the finger even before the slop is passed.
                moveTo(dragX, dragY);
                // The first move past the slop fires onDragStart only; later moves fire
                // onDragMove.
                if (dragging) {
                    onDragMove();
                } else if (isBeyondTouchSlop(downRawX, event.getRawX(), downRawY, event.getRawY())) {
                    dragging = true;
                    onDragStart();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop skips onDragEnd and snapping.
                if (dragging) {
                    onDragEnd();
                    alignToEdgeAt(event.getRawX(), event.getRawY());
                }
                // Returns the flag as it was before the finally block clears it for the next
                // gesture.
                try {
                    return dragging;
                } finally {
                    dragging = false;
                }
        }
        return dragging;
    }

    /**
     * 对齐边框
     */
    @Override
    public void alignToEdge() {
        alignToEdgeAt(getLastRawX(), getLastRawY());
    }

    /**
     * 对齐边框
     */
    @Override
    public void alignToEdgeAt(float x, float y) {
        // Same container coordinates as onTouch uses.
        x -= getOffsetX();
        y -= getOffsetY();
        float newX;
        float newY;
        switch (mode) {
            // 水平吸边：X 贴左或右，Y 限制在容器内
            case 0: {
                // The target side depends on which half the finger is in. Example: width 1080,
                // view 200, margin 16, finger at 700 (not below 540) gives targetX 1080-200-16 =
                // 864; the max with 0 covers a view wider than the container.
                newX = Math.max(x - startX, 0);
                float width;
                float targetX;
                if (x < (width = getContainerWidth()) / 2) {
                    targetX = margin;
                } else {
                    targetX = Math.max(width - getViewWidth() - margin, 0);
                }
                // Y is held between margin and height - viewHeight - margin; the upper bound is
                // checked last, so it wins when the container is too short.
                newY = (y - startY);
                if (newY <= margin) {
                    newY = margin;
                }
                float height;
                if (newY > (height = getContainerHeight()) - getViewHeight() - margin) {
                    newY = height - getViewHeight() - margin;
                }
                if (!isAligned(newX, targetX)) {
                    animateToX(newX, targetX, newY);
                }
            }
            break;
            // 垂直吸边：Y 贴上或下，X 限制在容器内
            case 1:
                // Mirror of mode 0 with the axes swapped: X is clamped and Y snaps to the top or
                // bottom half.
                newX = (x - startX);
                if (newX <= margin) {
                    newX = margin;
                }
                float width;
                if (newX > (width = getContainerWidth()) - getViewWidth() - margin) {
                    newX = width - getViewWidth() - margin;
                }
                newY = Math.max(y - startY, 0);
                float height;
                float targetY;
                if (y < (height = getContainerHeight()) / 2) {
                    targetY = margin;
                } else {
                    targetY = Math.max(height - getViewHeight() - margin, 0);
                }
                if (!isAligned(newY, targetY)) {
                    animateToY(newX, newY, targetY);
                }
                break;
        }
    }
}
