/*
 * Guard helpers that check a condition and throw at once. Argument checks throw
 * IllegalArgumentException, state and thread checks throw IllegalStateException, and null checks
 * throw NullPointerException. Each message overload turns its extra object into text with
 * String.valueOf or builds it with String.format. The value-returning checks hand back their
 * input, so a check can sit inside an assignment.
 */
package common.internal;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.blankj.utilcode.util.ThreadUtils;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

@KeepForSdk
public final class Preconditions2 {
    /**
     * Always throws, so all use goes through the static methods.
     */
    public Preconditions2() {
        throw new AssertionError("Uninstantiable");
    }

    @KeepForSdk
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    @KeepForSdk
    public static void checkArgument(boolean expression, @NonNull Object obj) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
    }

    @KeepForSdk
    public static void checkArgument(boolean expression, @NonNull String str, @NonNull Object... args) {
        if (!expression) {
            // The template is formatted only when the check fails, so passing checks do no
            // formatting.
            throw new IllegalArgumentException(String.format(str, args));
        }
    }

    @KeepForSdk
    public static void checkHandlerThread(@NonNull Handler handler) {
        // Compares loopers, not threads: the current thread passes only if its looper is the one
        // the handler runs on. A thread without a looper always fails.
        Looper looperMyLooper = Looper.myLooper();
        if (looperMyLooper != handler.getLooper()) {
            String currentName;
            if (looperMyLooper != null) {
                currentName = looperMyLooper.getThread().getName();
            } else {
                currentName = "null current looper";
            }
            String handlerName = handler.getLooper().getThread().getName();
            // 36 is the combined length of the fixed text "Must be called on ", " thread, but got
            // " and ".". A failure reads, for example, "Must be called on GoogleApiHandler thread,
            // but got main."
            StringBuilder sb = new StringBuilder(String.valueOf(handlerName).length() + 36 + String.valueOf(currentName).length());
            sb.append("Must be called on ").append(handlerName).append(" thread, but got ").append(currentName);
            throw new IllegalStateException(sb.append(".").toString());
        }
    }

    @KeepForSdk
    public static void checkMainThread(@NonNull String str) {
        // Main-thread detection is delegated to ThreadUtils.isMainThread, and the given string
        // becomes the whole exception message.
        if (!ThreadUtils.isMainThread()) {
            throw new IllegalStateException(str);
        }
    }

    @KeepForSdk
    public static void checkNotMainThread() {
        checkNotMainThread("Must not be called on the main application thread");
    }

    @KeepForSdk
    public static void checkHandlerThread(@NonNull Handler handler, @NonNull String str) {
        // Uses the same looper comparison as the one-argument overload, but with the caller's
        // message in place of thread names.
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException(str);
        }
    }

    @KeepForSdk
    @EnsuresNonNull({"#1"})
    @NonNull
    public static String checkNotEmpty(@Nullable String str) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one throws; a string of
        // spaces passes.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return str;
    }

    @KeepForSdk
    public static void checkNotMainThread(@NonNull String str) {
        if (ThreadUtils.isMainThread()) {
            throw new IllegalStateException(str);
        }
    }

    @KeepForSdk
    @EnsuresNonNull({"#1"})
    @NonNull
    public static <T> T checkNotNull(@Nullable T t) {
        if (t == null) {
            throw new NullPointerException("null reference");
        }
        return t;
    }

    @KeepForSdk
    @EnsuresNonNull({"#1"})
    @NonNull
    public static String checkNotEmpty(@Nullable String str, @NonNull Object obj) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
        return str;
    }

    @KeepForSdk
    public static int checkNotZero(int i) {
        // Only exact zero is rejected; negative values pass and are returned unchanged.
        if (i == 0) {
            throw new IllegalArgumentException("Given Integer is zero");
        }
        return i;
    }

    @KeepForSdk
    @EnsuresNonNull({"#1"})
    @NonNull
    public static <T> T checkNotNull(@NonNull T t, @NonNull Object obj) {
        // Despite the NonNull annotation, a null still reaches this check and throws, using the
        // message object's text as its message.
        if (t == null) {
            throw new NullPointerException(String.valueOf(obj));
        }
        return t;
    }

    @KeepForSdk
    public static int checkNotZero(int i, @NonNull Object obj) {
        if (i == 0) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
        return i;
    }

    @KeepForSdk
    public static long checkNotZero(long value) {
        // Follows the same zero rule as the int version: 0L throws "Given Long is zero", while -1L
        // is returned.
        if (value == 0) {
            throw new IllegalArgumentException("Given Long is zero");
        }
        return value;
    }

    @KeepForSdk
    public static long checkNotZero(long value, @NonNull Object obj) {
        if (value == 0) {
            throw new IllegalArgumentException(String.valueOf(obj));
        }
        return value;
    }

    @KeepForSdk
    public static void checkState(boolean expression, @NonNull Object obj) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(obj));
        }
    }

    @KeepForSdk
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    @KeepForSdk
    public static void checkState(boolean expression, @NonNull String str, @NonNull Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(str, args));
        }
    }
}
