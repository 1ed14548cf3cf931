/*
 * A BasePendingResult whose OooOO0O returns the given Status itself as the Result. There are four
 * constructors: two take an OooOo00_2 client and two take a Looper. The int argument on the second
 * pair is ignored, so each behaves like its one-argument form.
 */
package api.client;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.Result;

/** A pending result whose failed result is the given {@link Status} itself. */
@KeepForSdk
public class StatusPendingResult extends BasePendingResult {

  @KeepForSdk
  public StatusPendingResult(@NonNull OooOo00_2 apiClient) {
    super(apiClient);
  }

  @Deprecated
  public StatusPendingResult(@NonNull Looper looper) {
    super(looper);
  }

  @Override
  @NonNull
  public final Result OooOO0O(@NonNull Status status) {
    // No new object is built; the caller receives the same Status instance.
    return status;
  }

  public StatusPendingResult(Looper looper, int ignored) {
    super(looper);
  }

  public StatusPendingResult(OooOo00_2 apiClient, int ignored) {
    super(apiClient);
  }
}
