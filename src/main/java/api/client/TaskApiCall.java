/*
 * Base for API calls whose outcome completes a TaskCompletionSource; subclasses supply doExecute,
 * and execute maps its exceptions onto that source.
 */
package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.o00oO0o_2;

import app.callback.TaskCompletionSource;

public abstract class TaskApiCall<T> extends FeatureApiCall {

  public final TaskCompletionSource<T> completionSource;

  public TaskApiCall(int requiredFeatureCount, TaskCompletionSource<T> completionSource) {
    super(requiredFeatureCount, 0);
    this.completionSource = completionSource;
  }

  public abstract void doExecute(o00oO0o_2<?> client) throws RemoteException;

  @Override
  public void notifyFinished(@NonNull PendingResultManager statusExceptionMapper, boolean success) {}

  @Override
  public final void onFailure(@NonNull Status status) {
    completionSource.trySetException(new OooO0O0_2(status));
  }

  @Override
  public final void onException(@NonNull Exception e) {
    completionSource.trySetException(e);
  }

  @Override
  public final void execute(o00oO0o_2<?> client) throws DeadObjectException {
    try {
      doExecute(client);
    } catch (DeadObjectException e) {
      // A dead binder is reported as a status-19 failure and then rethrown, so the caller still
      // learns that the connection is gone.
      onFailure(ApiCallHandler.toStatus(e));
      throw e;
    } catch (RemoteException e) {
      // Other remote errors are only reported, and runtime errors go to the source unwrapped;
      // neither is rethrown.
      onFailure(ApiCallHandler.toStatus(e));
    } catch (RuntimeException e) {
      completionSource.trySetException(e);
    }
  }
}
