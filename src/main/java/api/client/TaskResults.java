package api.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import app.callback.TaskCompletionSource;

/**
 * Utility for setting a result or failure on a {@link TaskCompletionSource} from a {@link Status}.
 */
@KeepForSdk
public class TaskResults {
  /**
   * Sets the result or failure on {@code completionSource} based on the {@code status}.
   *
   * <p>If {@code status} is a success, {@code result} is set as the result of {@code
   * completionSource}. Otherwise {@code completionSource} is failed with an exception
   * built from {@code status}.
   *
   * @param status the status to interpret as the result or failure.
   * @param result the result to propagate if {@code status} indicates success.
   * @param completionSource the task to set the result or failure on.
   * @param <TResult> the type of the task.
   */
  @KeepForSdk
  public static <TResult> void setResultOrFailure(@NonNull Status status, @Nullable TResult result, @NonNull TaskCompletionSource<TResult> completionSource) {
    // Only a success status sets the result. Any other status fails the task, and result is then
    // discarded.
    if (status.Oooo0oO()) {
      // Unlike setBooleanResultOrFailure, this uses setResult and setException rather than their
      // try forms, and it returns nothing.
      completionSource.setResult(result);
    } else {
      completionSource.setException(new OooO0O0_2(status));
    }
  }

  /**
   * Propagates {@code status} to be the result or exception of {@code completionSource}.
   *
   * <p>If {@code status} is a success, the task is completed with a null result; otherwise it is
   * failed with an exception built from {@code status}.
   */
  @KeepForSdk
  public static void setVoidResultOrFailure(@NonNull Status status, @NonNull TaskCompletionSource<Void> completionSource) {
    // The result is null, so a successful Void task completes with null.
    setResultOrFailure(status, null, completionSource);
  }

  /** Maps a boolean task onto a void task. */
  @Deprecated
  @NonNull
  @KeepForSdk
  public static Task<Void> toVoidTask(@NonNull Task<Boolean> task) {
    return task.OooOOO(new ToVoidContinuation(0));
  }

  /**
   * Sets the result or failure on {@code completionSource} based on the {@code status},
   * returning whether it could be set.
   *
   * @param status the status to interpret as the result or failure.
   * @param result the result to propagate if {@code status} indicates success.
   * @param completionSource the task to set the result or failure on.
   * @param <ResultT> the type of the task.
   */
  @KeepForSdk
  public static <ResultT> boolean setBooleanResultOrFailure(@NonNull Status status, @Nullable ResultT result, @NonNull TaskCompletionSource<ResultT> completionSource) {
    // Returns what trySetResult or trySetException returns, so the caller learns whether this call
    // set the task.
    return status.Oooo0oO()
        ? completionSource.trySetResult(result)
        : completionSource.trySetException(new OooO0O0_2(status));
  }
}
