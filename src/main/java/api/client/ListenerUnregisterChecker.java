/*
 * Task continuation that reads a Boolean task result and turns false into an ApiException with
 * status code 13 and the message "listener already unregistered".
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import app.callback.TaskContinuation;

public final class ListenerUnregisterChecker implements TaskContinuation {
  public ListenerUnregisterChecker() {}

  @Override
  public final Object then(@NonNull Task task) throws Exception {
    Boolean success = (Boolean) task.getResult();
    if (!success) {
      throw new ApiException(new Status(13, "listener already unregistered"));
    }
    // A true result passes through as null.
    return null;
  }

  public ListenerUnregisterChecker(int i) {}
}
