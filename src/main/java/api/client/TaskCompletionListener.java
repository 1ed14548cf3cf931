package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import app.callback.CompleteListener;
import app.callback.TaskCompletionSource;

/**
 * Removes a {@link TaskCompletionSource} from the owner's pending tasks when the task is
 * complete.
 */
public final class TaskCompletionListener implements CompleteListener {
  public final PendingResultManager owner;

  public final TaskCompletionSource pendingTask;

  public TaskCompletionListener(PendingResultManager pendingResultManager, TaskCompletionSource pendingTask) {
    this.owner = pendingResultManager;
    this.pendingTask = pendingTask;
  }

  @Override
  public final void onComplete(@NonNull Task task) {
    // Removes the source on any outcome, success or failure, so owner.pendingTasks does not keep
    // finished tasks.
    owner.pendingTasks.remove(pendingTask);
  }
}
