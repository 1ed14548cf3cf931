package logging;

import android.util.Log;

import java.util.Locale;

/**
 * The app's one static log facade. Messages are format strings ("url: %s") filled with the
 * arguments; tag(...) (also forTag/getLogger) gives a printer that writes under its own tag.
 * Every line goes to android.util.Log; isLoggable() can switch the output off.
 */
public class Logger {

    public static final String DEFAULT_TAG = "Logger2";

    public static volatile boolean enabled = true;

    public static Printer tag(String tag) {
        return new Printer(tag);
    }

    public static Printer forTag(String tag) {
        return tag(tag);
    }

    public static Printer getLogger(String tag) {
        return tag(tag);
    }

    public static void log(String message, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, null, message, args);
    }

    public static void log(Throwable t, String message, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, t, message, args);
    }

    public static void d(String message, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, null, message, args);
    }

    public static void debug(String message, Object... args) {
        write(Log.DEBUG, DEFAULT_TAG, null, message, args);
    }

    public static void i(String message, Object... args) {
        write(Log.INFO, DEFAULT_TAG, null, message, args);
    }

    public static void info(String message, Object... args) {
        write(Log.INFO, DEFAULT_TAG, null, message, args);
    }

    public static void w(String message, Object... args) {
        write(Log.WARN, DEFAULT_TAG, null, message, args);
    }

    public static void e(String message, Object... args) {
        write(Log.ERROR, DEFAULT_TAG, null, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        write(Log.ERROR, DEFAULT_TAG, t, message, args);
    }

    public static void logError(Throwable t) {
        write(Log.ERROR, DEFAULT_TAG, t, "error", new Object[0]);
    }

    public static boolean isLoggable() {
        return enabled;
    }

    /**
     * Fills the placeholders of message. Arguments without any placeholder in message
     * (Logger.log(TAG, "text") style) are appended, separated by spaces.
     */
    static String format(String message, Object... args) {
        String text = String.valueOf(message);
        if (args == null || args.length == 0) {
            return text;
        }
        if (text.indexOf('%') >= 0) {
            try {
                return String.format(Locale.ROOT, text, args);
            } catch (RuntimeException ignored) {
                // falls through to appending
            }
        }
        StringBuilder sb = new StringBuilder(text);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    static void write(int priority, String tag, Throwable t, String message, Object... args) {
        if (!isLoggable()) {
            return;
        }
        String text = format(message, args);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, text);
    }

    /** Writes under one tag; returned by tag(), forTag() and getLogger(). */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void log(String message, Object... args) {
            write(Log.DEBUG, tag, null, message, args);
        }

        public void d(String message, Object... args) {
            write(Log.DEBUG, tag, null, message, args);
        }

        public void debug(String message, Object... args) {
            write(Log.DEBUG, tag, null, message, args);
        }

        public void i(String message, Object... args) {
            write(Log.INFO, tag, null, message, args);
        }

        public void info(String message, Object... args) {
            write(Log.INFO, tag, null, message, args);
        }

        public void w(String message, Object... args) {
            write(Log.WARN, tag, null, message, args);
        }

        public void e(String message, Object... args) {
            write(Log.ERROR, tag, null, message, args);
        }

        public void e(Throwable t, String message, Object... args) {
            write(Log.ERROR, tag, t, message, args);
        }
    }
}
