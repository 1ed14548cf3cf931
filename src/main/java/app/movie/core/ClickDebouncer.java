package app.movie.core;

import android.os.SystemClock;

/**
 * One shared click throttle: a click is accepted when at least the given number of milliseconds
 * has passed since the last accepted one.
 */
public class ClickDebouncer {

    private static long lastClickTime;

    public static synchronized boolean isAllowed(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isDoubleClick(long intervalMillis) {
        return isAllowed(intervalMillis);
    }

    public static boolean shouldAccept(long intervalMillis) {
        return isAllowed(intervalMillis);
    }
}
