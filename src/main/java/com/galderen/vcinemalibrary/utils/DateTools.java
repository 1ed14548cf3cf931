package com.galderen.vcinemalibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates by the server's clock: each server answer's timestamp (verifyServerTime) sets the offset
 * between the server and the device, and getServerVerifyTimeMillis() is the device time moved by
 * it. Until a timestamp arrives, it is the device time.
 */
public class DateTools {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static volatile long serverOffsetMillis;

    /**
     * Takes a server timestamp, in seconds (10 digits or fewer) or milliseconds; anything else is
     * ignored.
     */
    public static void verifyServerTime(String timestamp) {
        if (timestamp == null || !timestamp.trim().matches("\\d+")) {
            return;
        }
        long time = Long.parseLong(timestamp.trim());
        if (time <= 0) {
            return;
        }
        if (timestamp.trim().length() <= 10) {
            time *= 1000;
        }
        serverOffsetMillis = time - System.currentTimeMillis();
    }

    public static long getServerVerifyTimeMillis() {
        return System.currentTimeMillis() + serverOffsetMillis;
    }

    /**
     * The server time days from now, in milliseconds.
     */
    public static long getFetureDate(int days) {
        return getServerVerifyTimeMillis() + days * DAY_MILLIS;
    }

    public static String longToString(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The moment in the pattern's precision (e.g. the day for "yyyy.MM.dd").
     */
    public static Date longToDate(long millis, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(longToString(millis, pattern));
    }

    /**
     * Days from start to end (negative when end is earlier), rounded, so that a daylight-saving
     * change between two midnights still counts as whole days.
     */
    public static long getDataDayDiffCount(Date start, Date end) {
        return Math.round((end.getTime() - start.getTime()) / (double) DAY_MILLIS);
    }

    /**
     * Whole days from today (server time) to a date written year, month, day ("2024-05-01",
     * "2024.05.01" or "2024/05/01", a time after it is ignored); 0 when the text is no such date.
     */
    public static int getDataDayDiffCount(String endDate) {
        if (endDate == null || endDate.trim().length() < 10) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date end = format.parse(endDate.trim().substring(0, 10).replace('.', '-').replace('/', '-'));
            Date today = format.parse(format.format(new Date(getServerVerifyTimeMillis())));
            return (int) getDataDayDiffCount(today, end);
        } catch (ParseException e) {
            return 0;
        }
    }
}
