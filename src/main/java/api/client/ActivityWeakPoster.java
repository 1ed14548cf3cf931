/*
 * Queues runnables onto a StopCallbackQueue held only weakly, so this poster never keeps the queue
 * alive.
 */
package api.client;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;

public final class ActivityWeakPoster extends ActivityExecutor {
  public final WeakReference<StopCallbackQueue> activityRef;

  @VisibleForTesting(otherwise = 2)
  public ActivityWeakPoster(StopCallbackQueue activity) {
    super(0);
    this.activityRef = new WeakReference<>(activity);
  }

  @Override
  public final ActivityExecutor post(Runnable runnable) {
    StopCallbackQueue activity = activityRef.get();
    // After the queue is garbage-collected, the runnable is not queued and post throws
    // IllegalStateException instead.
    if (activity == null) {
      throw new IllegalStateException("The target activity has already been GC'd");
    } else {
      activity.addRunnable(runnable);
      return this;
    }
  }
}
