/*
 * Creates the TelemetryClient behind ClientTelemetry.API, handing it the context, looper,
 * settings, options and connection listeners.
 */
package common.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import api.client.ConnectionCallbacks;
import api.client.ConnectionResultHandler;

import common.internal.ApiKey;
import common.internal.ClientSettings;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {
    public TelemetryClientBuilder() {}

    @Override
    public final Api.Client OooO0Oo(
        Context context,
        Looper looper,
        ClientSettings settings,
        Object apiOptions,
        ConnectionCallbacks callbacks,
        ConnectionResultHandler failedListener) {
        // apiOptions is cast to ApiKey, so options of any other type fail here with
        // ClassCastException.
        return new TelemetryClient(
            context, looper, settings,
            (ApiKey) apiOptions, callbacks, failedListener);
    }

    public TelemetryClientBuilder(int i) {}
}
