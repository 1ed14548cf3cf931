/*
 * Receives connection failures for one auto-managed client and forwards each to an
 * AutoManageHelper, together with the client id given at construction, so the helper can tell
 * which client failed.
 */
package api.client;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

import app.accountpicker.ConnectionResult;

public final class AutoManageFailureListener
    implements GoogleApiClient.OnConnectionFailedListener {
  public final int clientId;
  public final AutoManageHelper helper;
  @Nullable
  public final GoogleApiClient.OnConnectionFailedListener failureListener;
  public final GoogleApiClient client;

  public AutoManageFailureListener(
      AutoManageHelper helper,
      int clientId,
      @Nullable GoogleApiClient apiClient,
      GoogleApiClient.OnConnectionFailedListener failureListener) {
    this.helper = helper;
    this.clientId = clientId;
    this.client = apiClient;
    this.failureListener = failureListener;
  }

  @Override
  public final void onConnectionFailed(@NonNull ConnectionResult result) {
    // Logs under the AutoManageHelper tag first, then hands resolution to the helper, keyed by
    // clientId.
    Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(result)));
    helper.beginFailureResolution(result, clientId);
  }
}
