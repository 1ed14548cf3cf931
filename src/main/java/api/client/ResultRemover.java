package api.client;

import com.google.android.gms.common.api.Oooo0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/** Removes a pending result from the owner's pending results once its status is called back. */
public final class ResultRemover implements Oooo0_2.OooO00o_2 {
  public final PendingResultManager owner;

  public final BasePendingResult result;

  public ResultRemover(PendingResultManager pendingResultManager, BasePendingResult pendingResult) {
    this.owner = pendingResultManager;
    this.result = pendingResult;
  }

  @Override
  public final void OooO00o(Status status) {
    // Runs for any status, success or failure, so the result always leaves owner.pendingResults
    // once called back.
    owner.pendingResults.remove(result);
  }
}
