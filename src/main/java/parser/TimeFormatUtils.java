package parser;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 耗时格式化，用于调试日志的时间戳
 */
public class TimeFormatUtils {

    /**
     * 把一段耗时（毫秒）按给定格式输出，如 65432 按 "[mm:ss.SSS]" 得 "[01:05.432]"。
     * 在格式的副本上按 UTC 计算，所以时区不会改动分钟数，共用的格式对象也不被改动。
     */
    public static String formatElapsed(long elapsedMillis, DateFormat format) {
        DateFormat copy = (DateFormat) format.clone();
        copy.setTimeZone(TimeZone.getTimeZone("UTC"));
        return copy.format(new Date(elapsedMillis));
    }
}
