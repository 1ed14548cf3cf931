/*
 * Abstract base for an API call: execute runs it against a client, and onFailure or onException
 * report how it ended.
 */
package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.o00oO0o_2;

public abstract class ApiCallHandler {
  public final int statusCode;

  public ApiCallHandler(int requiredFeatureCount) {
    this.statusCode = requiredFeatureCount;
  }

  /**
   * Builds a Status with code 19 whose message is the exception's simple class name, a colon, and
   * its localized message.
   */
  public static Status toStatus(RemoteException e) {
    String name = e.getClass().getSimpleName();
    String localizedMessage = e.getLocalizedMessage();
    return new Status(19, name + ": " + localizedMessage);
  }

  public abstract void onFailure(@NonNull Status status);

  public abstract void onException(@NonNull Exception e);

  public abstract void execute(o00oO0o_2<?> client) throws DeadObjectException;

  public abstract void notifyFinished(
      @NonNull PendingResultManager statusExceptionMapper, boolean success);
}
