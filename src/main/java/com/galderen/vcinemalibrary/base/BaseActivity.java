package com.galderen.vcinemalibrary.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.pumpkin_network.NetObserver;

/**
 * Base of the older version's screens: a screen closes with a swipe from the left edge unless
 * isSupportSwipeBack() is false, and a root screen (isRootActivity()) at the bottom of its task
 * leaves the app on a second back press within two seconds, through exitProcess(). A screen that
 * registers with PumpkinNetObserved hears network changes through the NetObserver hooks, which do
 * nothing unless it overrides them.
 */
public class BaseActivity extends RootActivity implements NetObserver {
    private static final long EXIT_INTERVAL = 2000;
    private SwipeBackLayout swipeBackLayout;
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.setEnableGesture(isSupportSwipeBack());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSupportSwipeBack()) {
            swipeBackLayout.attachToActivity();
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    protected boolean isSupportSwipeBack() {
        return true;
    }

    protected boolean isRootActivity() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!isRootActivity() || !isTaskRoot()) {
            super.onBackPressed();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            Toast.makeText(this, R.string.exit_tip, Toast.LENGTH_SHORT).show();
        } else {
            exitProcess();
        }
    }

    /**
     * Leaves the app; subclasses release what they hold first.
     */
    protected void exitProcess() {
        finish();
    }

    @Override
    public void netChange(boolean isConnected) {
    }

    @Override
    public void nowNetIsWifi() {
    }

    @Override
    public void nowNetIsMobile() {
    }
}
