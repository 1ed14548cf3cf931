package api.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

// Keeps weak track of pending results so that their clear callback can be dropped again.
public final class PendingResultRegistry {

  public static final Status CONNECTION_LOST_STATUS =
      new Status(8, "The connection to Google Play services was lost");

  @VisibleForTesting
  public final Set<BasePendingResult<?>> pendingResults =
      Collections.synchronizedSet(
          Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));
  public final ClientHolder clearCallback =
      new ClientHolder(this);

  /**
   * Adds the given PendingResult to this registry and sets the clear callback on it.
   */
  public final void track(BasePendingResult<? extends Result> pendingResult) {
    this.pendingResults.add(pendingResult);
    pendingResult.OooOo0O(clearCallback);
  }

  public final void pruneCompleted() {
    BasePendingResult<?>[] results =
        pendingResults.toArray(new BasePendingResult<?>[0]);

    for (BasePendingResult<?> result : results) {
      // Every tracked result loses its clear callback; only those where OooOo0 is true leave the
      // registry.
      result.OooOo0O(null);
      if (result.OooOo0()) {
        pendingResults.remove(result);
      }
    }
  }
}
