/*
 * Lists the sleep timer choices. Each carries a millisecond value and two text forms: a short
 * label used by getName, getNames and getEnumByName, and a longer sentence from getDisplayMessage.
 * getName and getEnumByName convert in opposite directions over the same six short labels.
 * Ordinals follow the declaration order.
 */
package app.sleep.timer;

import java.util.ArrayList;
import java.util.List;

public enum SleepTimerMode {
    /**
     * Only the three IN_ constants hold a positive duration. NONE holds 0, and PLAYBACK_COMPLETE
     * and CUSTOM_TIME hold negative values.
     */
    NONE(0),
    PLAYBACK_COMPLETE(-1),
    /**
     * Worked value: 30 * 60 * 1000 = 1,800,000 ms.
     */
    IN_30_MINUTES(30 * 60 * 1000L),
    IN_60_MINUTES(60 * 60 * 1000L),
    IN_90_MINUTES(90 * 60 * 1000L),
    CUSTOM_TIME(-3);
    private final long timeInMillis;

    SleepTimerMode(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    /**
     * Returns a new array on each call, in the same order as values().
     */
    public static SleepTimerMode[] getAll() {
        return new SleepTimerMode[]{
                NONE, PLAYBACK_COMPLETE, IN_30_MINUTES, IN_60_MINUTES, IN_90_MINUTES, CUSTOM_TIME
        };
    }

    /**
     * A null mode throws NullPointerException from the enum switch.
     */
    public static String getDisplayMessage(SleepTimerMode mode) {
        switch (mode) {
            case NONE:
                return "不开启";
            case PLAYBACK_COMPLETE:
                return "当前视频播放完成后自动关闭";
            case IN_30_MINUTES:
                return "30分钟后自动关闭";
            case IN_60_MINUTES:
                return "60分钟后自动关闭";
            case IN_90_MINUTES:
                return "90分钟后自动关闭";
            case CUSTOM_TIME:
                return "自定义时间后自动关闭";
            default:
                return null;
        }
    }

    /**
     * Accepts only the short labels from getName, not the getDisplayMessage sentences. The one
     * exception is "不开启", which is the same in both. An unknown label returns null, and a null
     * name throws NullPointerException.
     */
    public static SleepTimerMode getEnumByName(String name) {
        switch (name) {
            case "不开启":
                return NONE;
            case "当前结束":
                return PLAYBACK_COMPLETE;
            case "30分钟":
                return IN_30_MINUTES;
            case "60分钟":
                return IN_60_MINUTES;
            case "90分钟":
                return IN_90_MINUTES;
            case "自定义":
                return CUSTOM_TIME;
            default:
                return null;
        }
    }

    /**
     * Indexes values() in declaration order, so 2 gives IN_30_MINUTES. Values below 0 or above 5
     * return null.
     */
    public static SleepTimerMode getEnumByOrdinal(int ordinal) {
        SleepTimerMode[] allValues = SleepTimerMode.values();
        if (ordinal >= 0 && ordinal < allValues.length) {
            return allValues[ordinal];
        } else {
            return null;
        }
    }

    public static String getName(SleepTimerMode mode) {
        switch (mode) {
            case NONE:
                return "不开启";
            case PLAYBACK_COMPLETE:
                return "当前结束";
            case IN_30_MINUTES:
                return "30分钟";
            case IN_60_MINUTES:
                return "60分钟";
            case IN_90_MINUTES:
                return "90分钟";
            case CUSTOM_TIME:
                return "自定义";
            default:
                return null;
        }
    }

    /**
     * Builds a new list of the six short labels in ordinal order, so a label's list index matches
     * getEnumByOrdinal.
     */
    public static List<String> getNames() {
        List<String> names = new ArrayList<>();
        SleepTimerMode[] allValues = SleepTimerMode.values();
        for (SleepTimerMode value : allValues) {
            names.add(getName(value));
        }
        return names;
    }

    /**
     * Null-safe: returns true only for PLAYBACK_COMPLETE.
     */
    public static boolean shouldExitAppOnPlaybackComplete(SleepTimerMode mode) {
        if (mode == null) {
            return false;
        } else return mode == PLAYBACK_COMPLETE;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }
}
