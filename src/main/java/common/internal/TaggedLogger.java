/*
 * Logger that checks Log.isLoggable against a fixed tag, adds an optional prefix to the text, then
 * writes through android.util.Log under the tag passed to each call. The constructor validates the
 * tag once. Every level method checks the stored tag but logs under its own first argument, so the
 * two can differ. Formatted variants run String.format before adding the prefix.
 */
package common.internal;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class TaggedLogger {
    /**
     * Used only for the isLoggable check, never as the tag of a written message.
     */
    public final String tag;
    /**
     * Null when the prefix was absent or empty, so withPrefix can skip concatenation.
     */
    @Nullable public final String messagePrefix;

    @KeepForSdk
    public TaggedLogger(@NonNull String str) {
        this(str, null);
    }

    @KeepForSdk
    public void infoWithThrowable(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        // 4 is Log.INFO; the other methods use 2 for VERBOSE, 3 for DEBUG, 5 for WARN, 6 for ERROR
        // and 7 for ASSERT.
        if (Log.isLoggable(this.tag, 4)) {
            Log.i(str, withPrefix(str2), th);
        }
    }

    @KeepForSdk
    public boolean isLoggable(int i) {
        return Log.isLoggable(this.tag, i);
    }

    @KeepForSdk
    public boolean isNoOp() {
        // Always false for this class.
        return false;
    }

    @KeepForSdk
    public void debug(@NonNull String str, @NonNull String str2) {
        if (Log.isLoggable(this.tag, 3)) {
            Log.d(str, withPrefix(str2));
        }
    }

    @KeepForSdk
    public void debugWithThrowable(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        if (Log.isLoggable(this.tag, 3)) {
            Log.d(str, withPrefix(str2), th);
        }
    }

    @KeepForSdk
    public void errorWithThrowable(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        if (Log.isLoggable(this.tag, 6)) {
            Log.e(str, withPrefix(str2), th);
        }
    }

    @KeepForSdk
    public void error(@NonNull String str, @NonNull String str2) {
        if (Log.isLoggable(this.tag, 6)) {
            Log.e(str, withPrefix(str2));
        }
    }

    @KeepForSdk
    public void errorFormatted(@NonNull String str, @NonNull String str2, @NonNull Object... objArr) {
        if (Log.isLoggable(this.tag, 6)) {
            Log.e(str, formatWithPrefix(str2, objArr));
        }
    }

    @KeepForSdk
    public void info(@NonNull String str, @NonNull String str2) {
        if (Log.isLoggable(this.tag, 4)) {
            Log.i(str, withPrefix(str2));
        }
    }

    /**
     * Drops the message whatever level the tag is set to, as does the Throwable variant below.
     */
    @KeepForSdk
    public void verboseNoOp(@NonNull String str, @NonNull String str2) {
    }

    @KeepForSdk
    public void verboseNoOpWithThrowable(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
    }

    @KeepForSdk
    public void verbose(@NonNull String str, @NonNull String str2) {
        if (Log.isLoggable(this.tag, 2)) {
            Log.v(str, withPrefix(str2));
        }
    }

    @KeepForSdk
    public void warn(@NonNull String str, @NonNull String str2) {
        if (Log.isLoggable(this.tag, 5)) {
            Log.w(str, withPrefix(str2));
        }
    }

    @KeepForSdk
    public void verboseWithThrowable(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        if (Log.isLoggable(this.tag, 2)) {
            Log.v(str, withPrefix(str2), th);
        }
    }

    @KeepForSdk
    public void warnWithThrowable(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        if (Log.isLoggable(this.tag, 5)) {
            Log.w(str, withPrefix(str2), th);
        }
    }

    @KeepForSdk
    public void warnFormatted(@NonNull String str, @NonNull String str2, @NonNull Object... objArr) {
        if (Log.isLoggable(this.tag, 5)) {
            Log.w(str, formatWithPrefix(str2, objArr));
        }
    }

    public final String withPrefix(String str) {
        String str2 = this.messagePrefix;
        if (str2 == null) {
            return str;
        }
        // Example: prefix "[Sync] " and message "done" give "[Sync] done".
        return str2.concat(str);
    }

    @KeepForSdk
    public void wtf(@NonNull String str, @NonNull String str2, @NonNull Throwable th) {
        // Gated on ASSERT, so it logs only when the tag allows that level. The message is written
        // as an error and then passed to Log.wtf, whose effect depends on the platform's wtf
        // handling.
        if (Log.isLoggable(this.tag, 7)) {
            Log.e(str, withPrefix(str2), th);
            Log.wtf(str, withPrefix(str2), th);
        }
    }

    public final String formatWithPrefix(String str, Object... objArr) {
        // Formatting runs before prefixing, so a % sign in the prefix is never read as a format
        // specifier; a malformed pattern throws from String.format.
        String strFormat = String.format(str, objArr);
        String str2 = this.messagePrefix;
        if (str2 == null) {
            return strFormat;
        }
        return str2.concat(strFormat);
    }

    @KeepForSdk
    public TaggedLogger(@NonNull String str, @Nullable String str2) {
        Preconditions.checkNotNullWithMessage(str, "log tag cannot be null");
        // Tags longer than 23 characters are rejected by checkArgument, and the message reports
        // both the tag and the limit.
        Preconditions2.checkArgument(str.length() <= 23, "tag \"%s\" is longer than the %d character maximum", str, 23);
        this.tag = str;
        // An empty prefix is treated the same as null.
        if (str2 == null || str2.length() <= 0) {
            this.messagePrefix = null;
        } else {
            this.messagePrefix = str2;
        }
    }
}
