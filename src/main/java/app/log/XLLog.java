/*
 * Static entry point that sends each message to logcat and, when configured, to a log file.
 * initFromStorage loads settings once from a fixed file in the external storage root and creates
 * the shared LogWriter only when the file bit is set; until then config and fileWriter stay null
 * and only the logcat output runs. The level helpers all funnel into log, which adds the caller's
 * location before output.
 */
package app.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class XLLog {

    public static LogWriter fileWriter = null;
    public static LogConfig config = null;

    // Appends the caller's file name and line number to the message.
    public static String formatMessage(LogLevel level, String tag, String message) {
        StringBuilder result = new StringBuilder(message + "\t");
        try {
            StackTraceElement[] frames = Thread.currentThread().getStackTrace();
            if (frames.length > 5) {
                StackTraceElement frame = frames[5];
                result.append("[" + frame.getFileName() + ":");
                result.append(frame.getLineNumber() + "]");
            } else {
                result.append("[stack=" + frames.length + "]");
            }
        } catch (Exception ex) {
        }

        return result.toString();
    }

    public static boolean initFromStorage() {
        synchronized (XLLog.class) {
            // If the file is absent, config stays null and the next call tries again; once loaded,
            // later calls change nothing. The result is always true.
            if (config == null) {
                File configFile = new File(Environment.getExternalStorageDirectory().getPath(), "xunlei_ds_log.ini");
                if (configFile.exists()) {
                    config = new LogConfig(configFile.getPath());
                    if (config.isFileEnabled()) {
                        fileWriter = new LogWriter(config);
                    }
                }
            }

            return true;
        }
    }

    public static boolean initWithTag(String tag) {
        // The tag is not used.
        return initFromStorage();
    }

    public static void log(LogLevel level, String tag, String msg) {
        // Every message is printed here at the priority of LOG_LEVEL_ERROR under tag plus "-XL",
        // whatever its level or the settings.
        Log.println(LogLevel.LOG_LEVEL_ERROR.getValue(), tag + "-XL", msg);
        Boolean logcatEnabled = null;
        // Errors always go to logcat a second time with the caller location; other levels only
        // when the logcat bit is set.
        if (level == LogLevel.LOG_LEVEL_ERROR || config != null && config.isLogcatEnabled()) {
            logcatEnabled = true;
        }

        if (logcatEnabled != null || fileWriter != null) {
            // The stack walk runs only when some output will use it.
            String formatted = formatMessage(level, tag, msg);
            if (logcatEnabled != null) {
                Log.println(level.getValue(), tag, formatted);
            }

            if (fileWriter != null) {
                fileWriter.postLog(level, tag, formatted);
            }
        }
    }

    public static void logException(Throwable t) {
        if (fileWriter != null) {
            fileWriter.writeThrowable(t);
        }

    }

    public static boolean isFileLogging(LogLevel level) {
        // The level is ignored; true whenever a writer exists.
        return fileWriter != null;
    }

    public static void error(String tag, String msg) {
        log(LogLevel.LOG_LEVEL_ERROR, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(LogLevel.LOG_LEVEL_WARN, tag, msg);
    }

    public static void warnWithException(String tag, String msg, Throwable t) {
        // Only the throwable's toString is appended; logException writes the stack trace.
        log(LogLevel.LOG_LEVEL_WARN, tag, msg + ": " + t);
    }

    public static void warnWithError(String tag, String msg, Throwable t) {
        log(LogLevel.LOG_LEVEL_WARN, tag, msg + ": " + t);
    }

    public static void info(String tag, String msg) {
        log(LogLevel.LOG_LEVEL_INFO, tag, msg);
    }

    public static void debug(String tag, String msg) {
        log(LogLevel.LOG_LEVEL_DEBUG, tag, msg);
    }

    public static void verbose(String tag, String msg) {
        debug(tag, msg);
    }
}
