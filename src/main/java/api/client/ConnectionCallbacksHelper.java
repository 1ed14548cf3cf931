/*
 * Adapts GoogleApiClient connection callbacks and failure callbacks for one Api by forwarding each
 * to an attached ApiResultListener. Connect and suspend events pass through unchanged, while
 * failures are sent as onPendingResult together with the api and the autoResolve flag. setHelper
 * must run before any callback fires, because every forward goes through getHelper.
 */
package api.client;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.ConnectionResult;
import common.internal.Preconditions2;

public final class ConnectionCallbacksHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final Api<?> api;
    @Nullable
    public ApiResultListener helper;
    /**
     * Fixed at construction and passed unchanged with every failure.
     */
    public final boolean autoResolve;

    public ConnectionCallbacksHelper(Api<?> api, boolean z) {
        this.api = api;
        this.autoResolve = z;
    }

    public final void setHelper(ApiResultListener apiResultListener) {
        this.helper = apiResultListener;
    }

    /**
     * Fails checkNotNull with the explanatory message if setHelper has not been called yet, so a
     * callback arriving too early stops here.
     */
    public final ApiResultListener getHelper() {
        Preconditions2.checkNotNull(this.helper, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        return this.helper;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        getHelper().onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        getHelper().onConnectionSuspended(i);
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        getHelper().onPendingResult(connectionResult, this.api, this.autoResolve);
    }
}
