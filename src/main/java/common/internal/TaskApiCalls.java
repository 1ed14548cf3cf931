/*
 * Converts a PendingResult into a Task. Every entry point goes through toTaskWithConverter and
 * differs only in the converter: toTask uses a ResultHolderConverter wrapping the given Response,
 * and toVoidTask uses a NullResultMapper.
 */
package common.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Response;
import com.google.android.gms.tasks.Task;

import o000.Oooo000_2;

@KeepForSdk
public class TaskApiCalls {

    @KeepForSdk
    public interface ResultConverter<R extends Result, T> {
        @Nullable
        @KeepForSdk
        T convert(@NonNull R result);
    }

    /**
     * One shared instance, passed to every StatusResultCallback this class creates.
     */
    public static final ClientListener defaultConverter = new EmptyImpl(0);

    @NonNull
    @KeepForSdk
    public static <R extends Result, T extends Response<R>> Task<T> toTask(@NonNull PendingResult<R> pendingResult, @NonNull T t) {
        return toTaskWithConverter(pendingResult, new ResultHolderConverter(t));
    }

    @NonNull
    @KeepForSdk
    public static <R extends Result, T> Task<T> toTaskWithConverter(@NonNull PendingResult<R> pendingResult, @NonNull ResultConverter<R, T> resultConverter) {
        ClientListener clientListener = defaultConverter;
        Oooo000_2 taskCompletionSource = new Oooo000_2<>();
        // The callback holds the same completion source whose task is returned below. This method
        // itself never completes that task.
        pendingResult.OooO0OO(new StatusResultCallback(pendingResult, taskCompletionSource, resultConverter, clientListener));
        return taskCompletionSource.OooO00o;
    }

    @NonNull
    @KeepForSdk
    public static <R extends Result> Task<Void> toVoidTask(@NonNull PendingResult<R> pendingResult) {
        return toTaskWithConverter(pendingResult, new NullResultMapper(0));
    }
}
