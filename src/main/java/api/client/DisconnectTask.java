/*
 * A LockedTask that, when executed, calls OooO00o(null) on helper.OooO00o.OooOo00.
 */
package api.client;

import com.google.android.gms.common.api.internal.Oooo0_2;
import com.google.android.gms.common.api.internal.o00Oo0_2;

/** Disconnects the client. */
public final class DisconnectTask extends LockedTask {
  public final Oooo0_2 helper;

  public DisconnectTask(Oooo0_2 connectionHelper, o00Oo0_2 lockOwner) {
    super(lockOwner);
    this.helper = connectionHelper;
  }

  @Override
  public final void execute() {
    helper.OooO00o.OooOo00.OooO00o(null);
  }
}
