// Stand-in for the app-overlay floating window library the code calls window.DoubanApi / floatview.DoubanApi (an outside library, not identified, not served): a WindowManager overlay holding one content view, draggable through a DouBanSubjectsView helper.
package window;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import draghelper.DouBanSubjectsView;

public class DoubanApi<T> {

    private final Application mApplication;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mRoot;
    private DouBanSubjectsView mDragHelper;
    private boolean mShowing;
    private int mMinWidth;
    private int mMinHeight;

    public DoubanApi(Application application) {
        mApplication = application;
        mWindowManager = (WindowManager) application.getSystemService(Application.WINDOW_SERVICE);
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mParams.gravity = Gravity.TOP | Gravity.START;
    }

    public DoubanApi<T> setWindowType(int type) {
        mParams.type = type;
        return this;
    }

    public DoubanApi<T> setSize(int width, int height) {
        mParams.width = width;
        mParams.height = height;
        return this;
    }

    /**
     * The smallest width and height the window may be given.
     */
    public DoubanApi<T> setLimits(int minWidth, int minHeight) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        return this;
    }

    @SuppressLint("ClickableViewAccessibility")
    public View build() {
        if (mRoot == null) {
            mRoot = new FrameLayout(mApplication);
            mParams.width = Math.max(mParams.width, mMinWidth);
            mParams.height = Math.max(mParams.height, mMinHeight);
            mRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mDragHelper != null && mDragHelper.dispatchTouch(DoubanApi.this, mRoot, event);
                }
            });
        }
        return mRoot;
    }

    public DoubanApi<T> setDragHelper(DouBanSubjectsView dragHelper) {
        mDragHelper = dragHelper;
        return this;
    }

    public void setContentView(View view) {
        build();
        mRoot.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRoot.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        build();
        if (!mShowing) {
            mWindowManager.addView(mRoot, mParams);
            mShowing = true;
        }
    }

    public void hideDelayed(long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mShowing) {
                    mWindowManager.removeView(mRoot);
                    mShowing = false;
                }
            }
        }, delayMillis);
    }

    public int getX() {
        return mParams.x;
    }

    public int getY() {
        return mParams.y;
    }

    public int getWidth() {
        return mParams.width;
    }

    public int getHeight() {
        return mParams.height;
    }

    /**
     * Moves the window to the given screen position.
     */
    public void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mShowing) {
            mWindowManager.updateViewLayout(mRoot, mParams);
        }
    }

    public Application getApplication() {
        return mApplication;
    }
}
