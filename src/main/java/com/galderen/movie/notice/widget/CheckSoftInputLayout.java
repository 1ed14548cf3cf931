/*
 * A LinearLayout that guesses whether the soft keyboard is shown from its own height changes. Each
 * size change is first passed raw to the registered listener. After that, the first layout and any
 * width change are skipped. A shrink in height marks the keyboard as shown and a growth marks it
 * hidden, and both the flag and the listener are updated. No listener means nothing past the super
 * call runs.
 */
package com.galderen.movie.notice.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CheckSoftInputLayout extends LinearLayout {

    /**
     * Starts false and is only updated inside onSizeChanged, after a listener is set.
     */
    private boolean softInputShowing = false;

    public CheckSoftInputLayout(@NonNull Context context) {
        super(context);
    }

    public CheckSoftInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckSoftInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 布局大小改变
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(null == resizeListener){
            return;
        }
        // onResize sees every change, including the first layout and width changes that are
        // filtered out below.
        resizeListener.onResize(w, h, oldw, oldh);
        /* 如果为第一次设置大小，无意义 */
        if(0 ==oldh){
            return;
        }
        /* 不考虑宽度修改 */
        if(w != oldw){
            return;
        }
        /* 如果高度小，说明弹出软键盘 */
        if(h < oldh){
            softInputShowing = true;
            resizeListener.softInputStatusChanged(true);
        } else if(h > oldh){
            softInputShowing = false;
            resizeListener.softInputStatusChanged(false);
        }
    }

    /**
     * 判断是否正在显示软键盘
     */
    public boolean isShowingSoft(){
        // Reflects only the last height change seen while a listener was set.
        return softInputShowing;
    }

    private OnResizeListener resizeListener;

    public void setOnResizeListener(OnResizeListener listener){
        resizeListener = listener;
    }

    public interface OnResizeListener {
        public void onResize(int w, int h, int oldw, int oldh);

        public void softInputStatusChanged(boolean showing);
    }
}
