/*
 * A LockedTask, built by ConnectTask when a check fails. When run, it passes the stored
 * ConnectionResult to OooOO0o on the connect task's o000oOoO_2.
 */
package api.client;

import javax.annotation.concurrent.GuardedBy;

import app.accountpicker.ConnectionResult;
import com.google.android.gms.common.api.internal.o00Oo0_2;

/** Passes a failed {@link ConnectionResult} on to the connect task's connecting state. */
public final class FailureNotifyTask extends LockedTask {
  public final ConnectTask owner2;

  public final ConnectionResult failure;

  public FailureNotifyTask(ConnectTask connectTask, o00Oo0_2 manager, ConnectionResult connectionResult) {
    super(manager);
    this.owner2 = connectTask;
    this.failure = connectionResult;
  }

  @GuardedBy("mLock")
  @Override
  public final void execute() {
    // Reaches the state through owner2, so it uses the same o000oOoO_2 that the ConnectTask was
    // created with.
    this.owner2.apiManager.OooOO0o(failure);
  }
}
