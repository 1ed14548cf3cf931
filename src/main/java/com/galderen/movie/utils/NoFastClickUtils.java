package com.galderen.movie.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap counts only when the last one that counted is at least half a second
 * old.
 */
public class NoFastClickUtils {
    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime = -MIN_INTERVAL;

    /**
     * True when this tap counts (and starts a new interval), false when it came too soon.
     */
    public static synchronized boolean noFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
