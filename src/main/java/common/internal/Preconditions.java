/*
 * Static argument and state checks that throw on failure. Reference checks throw
 * IllegalArgumentException, while state and thread checks throw IllegalStateException. The two
 * thread checks first log the current and main thread under the Asserts tag, so the mismatch is
 * recorded even if the exception message is not.
 */
package common.internal;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import javax.annotation.Nullable;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

@KeepForSdk
public final class Preconditions {
    public Preconditions() {
        // Throwing here keeps the utility from being instantiated, even though the constructor is
        // public.
        throw new AssertionError("Uninstantiable");
    }

    @KeepForSdk
    public static void checkMainThread(@NonNull String message) {
        // The main thread is identified through the main Looper's thread, so the check works when
        // called from any thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            String currentName = String.valueOf(Thread.currentThread());
            String mainName = String.valueOf(Looper.getMainLooper().getThread());
            // 57 is the length of the fixed text: 32 for the prefix, 24 for the middle phrase and
            // 1 for the exclamation mark, so the builder need not grow.
            StringBuilder sb = new StringBuilder(mainName.length() + currentName.length() + 57);
            sb.append("checkMainThread: current thread ").append(currentName).append(" IS NOT the main thread ").append(mainName);
            sb.append("!");
            Log.e("Asserts", sb.toString());
            throw new IllegalStateException(message);
        }
    }

    @KeepForSdk
    public static void checkNotMainThread(@NonNull String message) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            String currentName = String.valueOf(Thread.currentThread());
            String mainName = String.valueOf(Looper.getMainLooper().getThread());
            // 56 counts the fixed text as 35, 20 and 1 characters.
            StringBuilder sb = new StringBuilder(mainName.length() + currentName.length() + 56);
            sb.append("checkNotMainThread: current thread ").append(currentName).append(" IS the main thread ").append(mainName);
            sb.append("!");
            Log.e("Asserts", sb.toString());
            throw new IllegalStateException(message);
        }
    }

    @EnsuresNonNull({"#1"})
    @KeepForSdk
    public static void checkNotNull(@Nullable Object reference) {
        if (reference == null) {
            throw new IllegalArgumentException("null reference");
        }
    }

    @EnsuresNonNull({"#1"})
    @KeepForSdk
    public static void checkNotNullWithMessage(@Nullable Object reference, @NonNull Object errorMessage) {
        if (reference == null) {
            // String.valueOf lets the message be any object, and a null message yields the text
            // null.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    @KeepForSdk
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    @KeepForSdk
    public static void checkNull(@NonNull Object reference) {
        if (reference != null) {
            throw new IllegalArgumentException("non-null reference");
        }
    }

    @KeepForSdk
    public static void checkStateWithMessage(boolean expression, @NonNull Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
