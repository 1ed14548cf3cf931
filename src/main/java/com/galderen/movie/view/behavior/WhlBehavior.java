/*
 * Replaces the app bar's default behavior so that a running fling can be halted. The attribute
 * constructor uses reflection to swap a field named mScroller, two classes up the hierarchy, for
 * this class's own OverScroller. onNestedPreScroll aborts that scroller whenever a new nested
 * scroll arrives, and it stops a non-touch scroll once the bar is fully expanded.
 */
package com.galderen.movie.view.behavior;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class WhlBehavior extends AppBarLayout.Behavior {
    /**
     * Null when the no-arg constructor is used; the abort step in onNestedPreScroll is then
     * skipped.
     */
    private OverScroller scroller;

    public WhlBehavior() {
    }

    public WhlBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * 创建OverScroller并通过反射替换父类的mScroller
     *
     * @param context
     */
    private void initScroller(Context context) {
        if (scroller != null) {
            return;
        }
        scroller = new OverScroller(context);
        // Any reflection failure is swallowed, which leaves the inherited scroller in place.
        try {
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, scroller);
        } catch (Exception e) {

        }
    }
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        //中断fling动画（滚动到一定程度时手动触摸，动画中断）
        if (scroller != null && scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
        // An offset of 0 means the app bar is at its fully expanded position.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0){
                // 解决fling到顶后又反弹 problem
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed,type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }

}
