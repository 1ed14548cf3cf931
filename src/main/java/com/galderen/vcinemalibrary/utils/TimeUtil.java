package com.galderen.vcinemalibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Play lengths and clock times as text.
 */
public class TimeUtil {

    /**
     * A length in milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatTimeToColon(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatTimeToColonMs(long millis) {
        return formatTimeToColon(millis);
    }

    /**
     * A length in seconds as whole minutes, e.g. "95分钟".
     */
    public static String formatTimeToString(long seconds) {
        return Math.max(0, seconds) / 60 + "分钟";
    }

    /**
     * A time in milliseconds, given as text, in the pattern; text that is no number stays as it is,
     * no time (a message not yet sent) is empty.
     */
    public static String formatTime(String millis, String pattern) {
        if (millis == null || !millis.trim().matches("\\d+")) {
            return millis == null ? "" : millis;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
    }

    /**
     * A time in milliseconds as "HH:mm:ss.SSS" of the day.
     */
    public static String getHMS(long millis) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(millis));
    }
}
