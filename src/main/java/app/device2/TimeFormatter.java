/*
 * Formats a millisecond duration as HH:MM:SS, or as MM:SS when under an hour.
 */
package app.device2;

import java.util.Locale;

public class TimeFormatter {

    /**
     * 格式化持续时间（毫秒）
     *
     * @param ms 毫秒
     * @return 格式化后的字符串，如 "02:30:15" 或 "15:42"
     */
    public static String format(long ms) {
        // Hours wrap at 24: 90,000,000 ms (25 h) gives 01:00:00, and 942,000 ms gives 15:42.
        long hours = (ms / (1000 * 60 * 60)) % 24;
        long minutes = (ms % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (ms % (1000 * 60)) / 1000;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

}
