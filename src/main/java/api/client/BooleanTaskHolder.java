/*
 * Pairs an ApiKey with a Boolean TaskCompletionSource that the constructor creates, so each holder
 * owns its own task.
 */
package api.client;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Holder for a {@link TaskCompletionSource} and its associated {@link ApiKey}. */
public final class BooleanTaskHolder {
  public final ApiKey<?> holder;

  public final TaskCompletionSource<Boolean> booleanTask;

  public BooleanTaskHolder(ApiKey<?> apiKey) {
    this.booleanTask = new TaskCompletionSource<>();
    this.holder = apiKey;
  }

  public final TaskCompletionSource<Boolean> getBooleanTask() {
    return booleanTask;
  }

  public final ApiKey<?> getHolder() {
    return holder;
  }
}
