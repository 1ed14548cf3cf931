/*
 * A draggable floating window view that follows the finger and, on release after a real drag,
 * animates to the nearest edge along one chosen axis. Touch handling, rotation handling and
 * animation all work from cached metrics: the visible frame size and offset, the view's on-screen
 * position and the screen diagonal in inches. These are refreshed by show(), each ACTION_DOWN and
 * each animation end. show() posts the first refresh and registers a ScreenOrientationMonitor, and
 * close() unregisters it. On rotation the view's relative position is captured from the old
 * metrics, reapplied after the next layout and then snapped again, and every move ends in
 * updateWindowCoordinate, which rewrites the layout params with top-left gravity.
 */
package com.welnofen.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.kk.taurus.playerbase.window.FloatWindow;

import model.SourceBean;

public class AdsorptionFloatWindow extends FloatWindow implements ScreenOrientationMonitor.OrientationListener {

    /**
     * VERTICAL snaps the view to the top or bottom edge and HORIZONTAL, the default, to the left
     * or right edge; any other value falls into the default branch and does not snap.
     */
    public static final int ORIENTATION_VERTICAL    = 1;
    public static final int ORIENTATION_HORIZONTAL  = 0;

    /**
     * Last known top-left of the view in screen coordinates; only refreshLocationCoordinate sets
     * it, so it can lag behind the window during a drag or animation.
     */
    private int mCurrentViewOnScreenX;
    private int mCurrentViewOnScreenY;
    /**
     * Visible frame size and the offset of its top-left corner on screen; raw screen coordinates
     * minus these offsets give window coordinates.
     */
    private int mCurrentWindowWidth;
    private int mCurrentWindowHeight;
    private int mCurrentWindowInvisibleWidth;
    private int mCurrentWindowInvisibleHeight;
    /**
     * Screen diagonal in inches, 0 until the first refresh; it scales the touch threshold.
     */
    private double mPhysicalScreenSize;
    /**
     * Finger position inside the view at press time, subtracted from the finger position so the
     * view keeps the same grab point while dragging.
     */
    private float mViewDownX;
    private float mViewDownY;
    /**
     * Set once the finger has travelled at least the touch threshold; decides whether release
     * snaps and whether the gesture is consumed.
     */
    private boolean mTouchMoving;
    /**
     * Reused by refreshWindowInfo so no Rect is allocated per touch.
     */
    private final Rect mTempRect = new Rect();
    private int mAdsorptionOrientation = ORIENTATION_HORIZONTAL;
    private boolean mAutoAdsorption = true;
    /**
     * Gap in pixels kept between the view and the edge it snaps to or is clamped against.
     */
    private int mHorMargin = 0;
    private int mVrtMargin = 0;

    private ScreenOrientationMonitor mScreenOrientationMonitor;

    public AdsorptionFloatWindow(Context context, View view, SourceBean sourceBean) {
        super(context, view, sourceBean);
    }

    /**
     * Snaps the view given the finger's raw screen position: the window-relative finger position
     * picks the target edge by which half of the window it lies in, while finger minus grab point
     * gives the animation start. Example, horizontal: window width 1080, view width 300, margin
     * 20, finger at x 700, right half, so end x = 1080 - 300 - 20 = 760.
     */
    private void adsorptionDisplay(float filter_x, float filter_y) {
        if (!mAutoAdsorption) {
            return;
        }
        float x = filter_x - getWindowInvisibleWidth();
        float y = filter_y - getWindowInvisibleHeight();
        switch (mAdsorptionOrientation) {
            case ORIENTATION_VERTICAL:
                {
                    // The axis that does not snap is clamped between the margins; the upper clamp
                    // runs last, so it wins when view plus margins is wider than the window. It is
                    // not animated, so the first frame jumps the view to this X.
                    float moveEndX = x - mViewDownX;
                    if (moveEndX <= getHorMargin()) {
                        moveEndX = getHorMargin();
                    }
                    int w = getWindowWidth();
                    if (moveEndX > w - getWidth() -
                        getHorMargin()) {
                        moveEndX = w - getWidth() -
                            getHorMargin();
                    }
                    // Floored at 0 so the animation never starts from a negative offset.
                    float moveStartY = Math.max(y - mViewDownY, 0);
                    float w2 = getWindowHeight();
                    float moveEndY;
                    if (y < w2 / 2.0f) {
                        moveEndY = 0 + getVrtMargin();
                    } else {
                        // Max with 0 keeps the bottom target on screen when the view is taller
                        // than the window.
                        moveEndY = Math.max(
                            w2 - getHeight() - getVrtMargin(), 0);
                    }
                    // Skips the animation when the view already sits on the target edge.
                    if (!equalsWithRelativeTolerance(moveStartY, moveEndY)) {
                        startVerticalAnimation(moveEndX, moveStartY, moveEndY);
                    }
                }
                break;

            // Same scheme as the vertical branch with the axes swapped.
            case ORIENTATION_HORIZONTAL:
                {
                    float moveStartX = Math.max(x - mViewDownX, 0);
                    float w = getWindowWidth();
                    float moveEndX;
                    if (x < w / 2.0f) {
                        moveEndX = 0 + getHorMargin();
                    } else {
                        moveEndX = Math.max(
                            w - getWidth() - getHorMargin(), 0);
                    }
                    // Y is held between the margins and jumps there on the first animation frame.
                    float moveEndY = y - mViewDownY;
                    if (moveEndY <= getVrtMargin()) {
                        moveEndY = getVrtMargin();
                    }
                    int w2 = getWindowHeight();
                    if (moveEndY > w2 - getHeight() - getVrtMargin()) {
                        moveEndY =  w2 - getHeight() - getVrtMargin();
                    }
                    if (!equalsWithRelativeTolerance(moveStartX, moveEndX)) {
                        startHorizontalAnimation(moveStartX, moveEndX, moveEndY);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Keeps the view at the same relative place across a rotation: centre ratios come from metrics
     * cached before the rotation, and new metrics are read only after the rotated layout. Example:
     * old width 1080, view width 300 at x 390, centre 540, ratio 0.5; new width 1920 gives x =
     * 1920 * 0.5 - 150 = 810.
     */
    private void onScreenOrientationChange() {
        if (!isAttachedToWindow()) {
            return;
        }
        final int w = getWidth();
        final int h = getHeight();
        final int x = mCurrentViewOnScreenX - mCurrentWindowInvisibleWidth;
        final int y = mCurrentViewOnScreenY - mCurrentWindowInvisibleHeight;
        // Positions within this many pixels of an edge count as on that edge, ratio 0 or 1, so an
        // edge-snapped view stays on its edge.
        final float distance = getMinTouchDistance();
        // Relative position of the view centre (0 = start edge, 1 = end edge), reapplied after the rotation
        final float finalRatioHor =
            (float) x <= distance ? 0 : Math.abs((float) mCurrentWindowWidth - (float) (x + w)) < distance ? 1 :
                                                                                                              (float) (w / 2.0f + x) / (float) mCurrentWindowWidth;
        final float finalRatioVrt =
            (float) y <= distance ? 0 : Math.abs((float) mCurrentWindowHeight - (float) (y + h)) < distance ? 1 :
                                                                                                                 (float) (h / 2.0f + y) / (float) mCurrentWindowHeight;
        // Fires once on the first layout after the rotation and removes itself; metrics are then
        // read a further 100 ms later.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshWindowInfo();
                                refreshPhysicalScreenSize();
                                final int w = getWidth();
                                final int h = getHeight();
                                // Turns each ratio back into a top-left corner by subtracting half
                                // the view size, floored at 0, so ratio 0 maps to 0.
                                int x = Math.max(
                                    (int) (mCurrentWindowWidth * finalRatioHor - w / 2.0f),
                                    0);
                                int y = Math.max(
                                    (int) (mCurrentWindowHeight *
                                           finalRatioVrt - h / 2.0f),
                                    0);
                                updateLocation(x, y);
                                // Posted again so the screen position is read after updateLocation
                                // has taken effect.
                                v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshLocationCoordinate();
                                            if (mAutoAdsorption) {
                                                // Fakes a grab at the view centre so
                                                // adsorptionDisplay, which subtracts the grab point
                                                // from the finger position, recovers the view's true
                                                // top-left and snaps it like a release.
                                                mViewDownX = w / 2.0f;
                                                mViewDownY = h / 2.0f;
                                                int x = mCurrentViewOnScreenX + w / 2;
                                                int y = mCurrentViewOnScreenY + h / 2;
                                                adsorptionDisplay(x, y);
                                            }
                                        }
                                    });
                            }
                        },
                        100);
                }
            });
    }

    /**
     * Creates the monitor once and binds this window as its listener; registration runs on every
     * call.
     */
    private void registerListener() {
        if (mScreenOrientationMonitor == null) {
            mScreenOrientationMonitor = new ScreenOrientationMonitor(getContext());
            mScreenOrientationMonitor.setOnOrientationListener(this);
        }
        mScreenOrientationMonitor.registerCallbacks(getContext());
    }

    /**
     * Dropping the monitor means the next show() builds a new one seeded with the orientation
     * current at that time.
     */
    private void unregisterListener() {
        if (mScreenOrientationMonitor != null) {
            mScreenOrientationMonitor.unregisterCallbacks(getContext());
            mScreenOrientationMonitor = null;
        }
    }

    /**
     * Duration in ms is half the travel in pixels, clamped to 200..800. Example: 600 px gives 300
     * ms, 100 px gives 200 ms, 2000 px gives 800 ms.
     */
    public long calculateAnimationDuration(float start, float end) {
        float distance = Math.abs(end - start) / 2.0f;
        return Math.min(Math.max((long) distance, 200L), 800L);
    }

    @Override
    public void close() {
        // Stops orientation callbacks before the superclass closes the window, so no rotation
        // handling runs afterwards.
        unregisterListener();
        super.close();
    }

    /**
     * Uses a fixed absolute threshold of 1e-5, not one scaled by the values.
     */
    public boolean equalsWithRelativeTolerance(float now, float other) {
        return Math.abs(now - other) < 1.0E-5f;
    }

    public int getAdsorptionOrientation() {
        return mAdsorptionOrientation;
    }

    public int getHorMargin() {
        return mHorMargin;
    }

    /**
     * One dp per started 15 inches of diagonal, converted with the system display metrics, and 1
     * dp while the size is unknown. Example: a 6.4-inch diagonal gives ceil(0.43) = 1 dp, 20
     * inches gives 2 dp.
     */
    public float getMinTouchDistance() {
        double screenSize = getPhysicalScreenSize();
        int sizeUnit = 1;
        if (screenSize > 0) {
            sizeUnit = (int) Math.ceil(screenSize / 15);
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeUnit, Resources.getSystem().getDisplayMetrics());
    }

    public double getPhysicalScreenSize() {
        return mPhysicalScreenSize;
    }

    public Rect getSafeInsetRect() {
        return null;
    }

    public int getViewOnScreenX() {
        return mCurrentViewOnScreenX;
    }

    public int getViewOnScreenY() {
        return mCurrentViewOnScreenY;
    }

    public int getVrtMargin() {
        return mVrtMargin;
    }

    public int getWindowHeight() {
        return mCurrentWindowHeight;
    }

    public int getWindowInvisibleHeight() {
        return mCurrentWindowInvisibleHeight;
    }

    public int getWindowInvisibleWidth() {
        return mCurrentWindowInvisibleWidth;
    }

    public int getWindowWidth() {
        return mCurrentWindowWidth;
    }

    public boolean isAutoAdsorption() {
        return mAutoAdsorption;
    }

    /**
     * A drag is detected once either axis alone reaches the threshold, not the straight-line
     * distance.
     */
    public boolean isFingerMove(float downX, float moveX, float downY, float moveY) {
        float distance = getMinTouchDistance();
        return Math.abs(downX - moveX) >= distance || Math.abs(downY - moveY) >= distance;
    }

    /**
     * Off-screen placement is allowed only when the window flags include FLAG_LAYOUT_NO_LIMITS; a
     * detached view reports false.
     */
    public boolean isSupportMoveOffScreen() {
        if (!isAttachedToWindow()) {
            return false;
        }
        return (((WindowManager.LayoutParams) getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0 ? true : false;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        onScreenOrientationChange();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Caches are refreshed at every press so the drag and the snap use the current
                // frame, threshold and position.
                refreshWindowInfo();
                refreshPhysicalScreenSize();
                refreshLocationCoordinate();
                // View-relative coordinates, i.e. the grab point inside the view.
                mViewDownX = event.getX();
                mViewDownY = event.getY();
                mTouchMoving = false;
                break;

            case MotionEvent.ACTION_MOVE:
                {
                    // New top-left is the window-relative finger position minus the grab point;
                    // without the no-limits flag only the lower bound 0 is enforced.
                    float x = event.getRawX() - getWindowInvisibleWidth();
                    float y = event.getRawY() - getWindowInvisibleHeight();
                    float desX = x - mViewDownX;
                    float desY = y - mViewDownY;
                    if (!isSupportMoveOffScreen()) {
                        desX = Math.max(desX, 0);
                        desY = Math.max(desY, 0);
                    }
                    updateLocation(desX, desY);
                    // Compares the current in-view finger position with the press point.
                    if (isFingerMove(mViewDownX, event.getX(), mViewDownY, event.getY())) {
                        mTouchMoving = true;
                    }
                    return super.onTouchEvent(event);
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without movement leaves the view where it is.
                if (mTouchMoving) {
                    adsorptionDisplay(event.getRawX(), event.getRawY());
                }
                // The return value is read before finally clears the flag, so the caller learns
                // whether this gesture was a drag while the next gesture starts clean; up and
                // cancel are not passed to the superclass.
                try {
                    return mTouchMoving;
                } finally {
                    mTouchMoving = false;
                }

            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing while detached, keeping the previous values.
     */
    public void refreshLocationCoordinate() {
        if (!isAttachedToWindow()) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        mCurrentViewOnScreenX = location[0];
        mCurrentViewOnScreenY = location[1];
    }

    /**
     * Diagonal in inches from the real pixel size divided by per-axis density. Example: 1080 x
     * 2340 px at 400 dpi gives 2.7 x 5.85 in, about 6.44 in.
     */
    public void refreshPhysicalScreenSize() {
        if (!isAttachedToWindow()) {
            return;
        }
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        float x = point.x / dm.xdpi;
        float y = point.y / dm.ydpi;
        mPhysicalScreenSize = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * The visible frame excludes system decorations; its left and top, floored at 0, become the
     * offsets subtracted from raw touch coordinates.
     */
    public void refreshWindowInfo() {
        if (!isAttachedToWindow()) {
            return;
        }
        getWindowVisibleDisplayFrame(mTempRect);
        mCurrentWindowWidth =  mTempRect.right - mTempRect.left;
        mCurrentWindowHeight =  mTempRect.bottom - mTempRect.top;
        mCurrentWindowInvisibleWidth=  Math.max(mTempRect.left, 0);
        mCurrentWindowInvisibleHeight=  Math.max(mTempRect.top, 0);
    }

    public void setAdsorptionOrientation(int orientation) {
        mAdsorptionOrientation = orientation;
    }

    public void setAutoAdsorption(boolean adsorption) {
        mAutoAdsorption = adsorption;
    }

    public void setHorMargin(int margin) {
        mHorMargin = margin;
    }

    public void setVrtMargin(int margin) {
        mVrtMargin = margin;
    }

    @Override
    public boolean show() {
        // Refreshes are posted because each refresh method returns early until the view is
        // attached.
        boolean z = super.show();
        post(new Runnable() {
                @Override
                public void run() {
                    refreshWindowInfo();
                    refreshPhysicalScreenSize();
                    refreshLocationCoordinate();
                    registerListener();
                }
            });
        return z;
    }

    /**
     * Animates a float from s to e over d ms, feeding each value to l; at the end the cached
     * screen position is refreshed so rotation and later snaps use the final position.
     */
    public void startAnimation(float s, float e, long d,
                               ValueAnimator.AnimatorUpdateListener l) {
        ValueAnimator a = ValueAnimator.ofFloat(s, e);
        a.setDuration(d);
        if (l != null) {
            a.addUpdateListener(l);
        }
        a.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshLocationCoordinate();
                }
            });
        a.start();
    }

    public void startHorizontalAnimation(float startX, float endX,
                                         final float y) {
        startHorizontalAnimation(startX, endX, y,
            calculateAnimationDuration(startX, endX));
    }

    public void startVerticalAnimation(final float x, float startY,
                                       float startE) {
        startVerticalAnimation(x, startY, startE,
            calculateAnimationDuration(startY, startE));
    }

    /**
     * Casting truncates toward zero to whole pixels.
     */
    public void updateLocation(float x, float y) {
        updateLocation((int) x, (int) y);
    }

    /**
     * Pins gravity to top-left so x and y count from the top-left corner, and returns early when
     * gravity and coordinates already match, avoiding a redundant layout update.
     */
    public void updateWindowCoordinate(int x, int y) {
        if (!isAttachedToWindow()) {
            return;
        }
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        if (params.gravity == (Gravity.TOP | Gravity.LEFT) && params.x == x &&
            params.y == y) {
            return;
        }
        params.x = x;
        params.y = y;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        updateWindowViewLayout(x, y);
    }

    /**
     * Y stays fixed for the whole animation while X follows the animated value.
     */
    public void startHorizontalAnimation(float startX, float endX,
                                         final float y, long duration) {
        startAnimation(startX, endX, duration,
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float x = (Float) animation.getAnimatedValue();
                    updateLocation(x, y);
                }
            });
    }

    /**
     * X stays fixed while Y follows the animated value.
     */
    public void startVerticalAnimation(final float x, float startY,
                                       float endY, long duration) {
        startAnimation(startY, endY, duration, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float y = (Float) animation.getAnimatedValue();
                    updateLocation(x, y);
                }
            });
    }

    public void updateLocation(int x, int y) {
        updateWindowCoordinate(x, y);
    }
}
