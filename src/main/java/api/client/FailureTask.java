/*
 * A LockedTask that, when run, gives its progress callback a new ConnectionResult with code 16 and
 * no second value. ConnectTask posts it for each client that fails its second availability check.
 */
package api.client;

import javax.annotation.concurrent.GuardedBy;

import app.accountpicker.ConnectionResult;
import com.google.android.gms.common.api.internal.o00Oo0_2;

import common.internal.BaseServiceClient;

/** Reports a failed connection result with code 16 to a progress callback. */
public final class FailureTask extends LockedTask {
  public final BaseServiceClient.ConnectionProgressCallback callback;

  public FailureTask(ConnectTask connectTask, o00Oo0_2 apiClientLockHolder, BaseServiceClient.ConnectionProgressCallback connectionProgressCallback) {
    super(apiClientLockHolder);
    this.callback = connectionProgressCallback;
  }

  @Override
  @GuardedBy("mLock")
  public final void execute() {
    // The code is always 16, whatever code the availability check returned.
    callback.onConnectionResult(new ConnectionResult(16, null));
  }
}
