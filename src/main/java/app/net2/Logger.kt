/*
 * Forwards messages at five levels to a writer that all loggers share, after filtering them with
 * settings kept in the companion object. Each call checks enabled and minLevel and then builds the
 * tag from tagPrefix, the instance tag and, optionally, the caller's thread name. It then passes
 * the level, tag, message and throwable to writer. The Lazy variants are inline and call their
 * message lambda only after the check passes, so no message string is built for filtered levels.
 * The companion's log function maps the levels to android.util.Log priorities.
 */
package app.net2

import android.util.Log

class Logger(private val tag: String) {

    /**
     * Receives every message that passes the filter; assigning a different writer redirects the
     * output of all loggers at once.
     */
    fun interface LogWriter {
        fun write(level: Int, tag: String, message: CharSequence, throwable: Throwable?)
    }

    /**
     * It is marked PublishedApi because the public inline Lazy functions call it, and an inlined
     * body may only reference public or PublishedApi members.
     */
    @PublishedApi
    internal fun buildTag(): String {
        // The tag is rebuilt on every call, so the thread name is the caller's; for example,
        // prefix DLNA_, tag Http and includeThread on the main thread give DLNA_Http[main].
        return tagPrefix + tag + if (includeThread) "[${Thread.currentThread().name}]" else ""
    }

    fun verbose(message: CharSequence, throwable: Throwable? = null) {
        // With the default minLevel of INFO (30), VERBOSE (10) fails this check and nothing is
        // written.
        if (enabled && LogLevel.VERBOSE >= minLevel) {
            writer.write(LogLevel.VERBOSE, buildTag(), message, throwable)
        }
    }

    /**
     * The crossinline modifier stops the lambda from returning from the enclosing function; the
     * lambda is not run at all when the check fails.
     */
    inline fun verboseLazy(throwable: Throwable? = null, crossinline messageProvider: () -> CharSequence) {
        if (enabled && LogLevel.VERBOSE >= minLevel) {
            writer.write(LogLevel.VERBOSE, buildTag(), messageProvider(), throwable)
        }
    }

    fun debug(message: CharSequence, throwable: Throwable? = null) {
        if (enabled && LogLevel.DEBUG >= minLevel) {
            writer.write(LogLevel.DEBUG, buildTag(), message, throwable)
        }
    }

    inline fun debugLazy(throwable: Throwable? = null, crossinline messageProvider: () -> CharSequence) {
        if (enabled && LogLevel.DEBUG >= minLevel) {
            writer.write(LogLevel.DEBUG, buildTag(), messageProvider(), throwable)
        }
    }

    fun info(message: CharSequence, throwable: Throwable? = null) {
        if (enabled && LogLevel.INFO >= minLevel) {
            writer.write(LogLevel.INFO, buildTag(), message, throwable)
        }
    }

    inline fun infoLazy(throwable: Throwable? = null, crossinline messageProvider: () -> CharSequence) {
        if (enabled && LogLevel.INFO >= minLevel) {
            writer.write(LogLevel.INFO, buildTag(), messageProvider(), throwable)
        }
    }

    fun warn(message: CharSequence, throwable: Throwable? = null) {
        if (enabled && LogLevel.WARN >= minLevel) {
            writer.write(LogLevel.WARN, buildTag(), message, throwable)
        }
    }

    inline fun warnLazy(throwable: Throwable? = null, crossinline messageProvider: () -> CharSequence) {
        if (enabled && LogLevel.WARN >= minLevel) {
            writer.write(LogLevel.WARN, buildTag(), messageProvider(), throwable)
        }
    }

    fun error(message: CharSequence, throwable: Throwable? = null) {
        if (enabled && LogLevel.ERROR >= minLevel) {
            writer.write(LogLevel.ERROR, buildTag(), message, throwable)
        }
    }

    inline fun errorLazy(throwable: Throwable? = null, crossinline messageProvider: () -> CharSequence) {
        if (enabled && LogLevel.ERROR >= minLevel) {
            writer.write(LogLevel.ERROR, buildTag(), messageProvider(), throwable)
        }
    }

    /**
     * These settings are shared by every Logger and read on each call, so changing them affects
     * existing loggers too.
     */
    companion object {
        var enabled: Boolean = true

        /**
         * Because the default is INFO, verbose and debug messages stay silent until this value is
         * lowered.
         */
        var minLevel: Int = LogLevel.INFO

        var tagPrefix: String = "DLNA_"

        var includeThread: Boolean = false

        /**
         * A custom writer receives the raw level numbers, so it has to handle or ignore values
         * other than the five constants.
         */
        var writer: LogWriter = LogDelegate()

        fun createLogger(tag: String): Logger {
            return Logger(tag)
        }

        // Writes to Android's Log at the priority matching the level; unknown levels are ignored.
        fun log(level: Int, tag: String, message: CharSequence, throwable: Throwable?) {
            // Messages with and without a throwable go to different Log overloads; a level that is
            // none of the five constants matches no branch and is dropped.
            if (throwable != null) {
                when (level) {
                    LogLevel.VERBOSE -> Log.v(tag, message.toString(), throwable)
                    LogLevel.DEBUG -> Log.d(tag, message.toString(), throwable)
                    LogLevel.INFO -> Log.i(tag, message.toString(), throwable)
                    LogLevel.WARN -> Log.w(tag, message.toString(), throwable)
                    LogLevel.ERROR -> Log.e(tag, message.toString(), throwable)
                }
            } else {
                when (level) {
                    LogLevel.VERBOSE -> Log.v(tag, message.toString())
                    LogLevel.DEBUG -> Log.d(tag, message.toString())
                    LogLevel.INFO -> Log.i(tag, message.toString())
                    LogLevel.WARN -> Log.w(tag, message.toString())
                    LogLevel.ERROR -> Log.e(tag, message.toString())
                }
            }
        }
    }
}
