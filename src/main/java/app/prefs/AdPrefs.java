/*
 * Stores ad settings (on/off, show-on-create, expiry interval, last watch time) in the shared
 * application cache and decides from them whether an ad is due. shouldShowAd combines isAdEnabled
 * with isExpired, and isExpired adds the stored interval to the last watch time.
 */
package app.prefs;

import com.galderen.movie.common.CommonApplication;

import java.util.Calendar;

public class AdPrefs {

    public static final String KEY_AD_ENABLED = "enable_ad";

    public static final String KEY_SHOW_AD_ON_CREATE = "show_ad_on_create";

    public static final String KEY_EXPIRED_INTERVAL = "expired_interval";

    public static final String KEY_LAST_WATCHED_TIME = "last_watched_time";

    /**
     * Six hours in milliseconds (21,600,000), used when the stored interval is missing, zero or
     * negative.
     */
    public static final long DEFAULT_EXPIRED_INTERVAL = 6 * 3600 * 1000L;

    public AdPrefs() {
    }

    public void setAdEnabled(boolean enable) {
        CommonApplication.getCache().put(KEY_AD_ENABLED, enable, false);
    }

    /**
     * Converts milliseconds to hours, e.g. 21,600,000 / 3,600,000 = 6.0.
     */
    public float getExpiredIntervalHours() {
        return getExpiredInterval() * 1.0f / (60 * 60 * 1000);
    }

    public long getExpiredInterval() {
        long ret = CommonApplication.getCache().getLong(KEY_EXPIRED_INTERVAL, 0);
        return ret <= 0 ? DEFAULT_EXPIRED_INTERVAL : ret;
    }

    public long getLastWatchedTime() {
        return CommonApplication.getCache().getLong(KEY_LAST_WATCHED_TIME, 0);
    }

    /**
     * The deadline is lastWatchedTime with its sub-second part replaced by the interval, e.g. a
     * last watch at an exact second plus 21,600,000 ms expires six hours later. A never-set time
     * of 0 gives a deadline six hours after the epoch. The cast to int wraps intervals above
     * Integer.MAX_VALUE.
     */
    public final boolean isExpired(final long lastWatchedTime) {
        long now = System.currentTimeMillis();
        long expiredInterval = getExpiredInterval();
        if (expiredInterval <= 0) {
            expiredInterval = DEFAULT_EXPIRED_INTERVAL;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastWatchedTime);
        // The lenient calendar carries the oversized millisecond value over into the larger fields
        calendar.set(Calendar.MILLISECOND, (int) expiredInterval);
        return now >= calendar.getTimeInMillis();
    }

    public boolean isAdEnabled() {
        return CommonApplication.getCache().getBoolean(KEY_AD_ENABLED, false);
    }

    public boolean shouldShowAdOnCreate() {
        return isAdEnabled() && CommonApplication.getCache().getBoolean(KEY_SHOW_AD_ON_CREATE, false);
    }

    /**
     * True when ads are off, or when they are on and the interval since the last watch has not yet
     * passed.
     */
    public boolean shouldShowAd() {
        return !isAdEnabled() || !isExpired(getLastWatchedTime());
    }

    public void setExpiredInterval(long interval) {
        CommonApplication.getCache().put(KEY_EXPIRED_INTERVAL, interval, false);
    }

    public void setLastWatchedTime(long time) {
        CommonApplication.getCache().put(KEY_LAST_WATCHED_TIME, time, false);
    }

    public void setShowAdOnCreate(boolean show) {
        CommonApplication.getCache().put(KEY_SHOW_AD_ON_CREATE, show, false);
    }

    public static class SingletonHolder {
        public static final AdPrefs INSTANCE = new AdPrefs();

        public static AdPrefs getInstance() {
            return INSTANCE;
        }
    }

    public static AdPrefs getInstance() {
        return AdPrefs.SingletonHolder.getInstance();
    }
}
