/*
 * Builds the CommonServiceClient behind CommonApi.API, passing through the context, looper,
 * settings and both connection listeners.
 */
package common.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import common.internal.ClientSettings;

public final class CommonClientBuilder extends Api.AbstractClientBuilder {
    public CommonClientBuilder() {}

    @Override
    public final Api.Client OooO0OO(
        Context context,
        Looper looper,
        ClientSettings settings,
        Object apiOptions,
        GoogleApiClient.ConnectionCallbacks callbacks,
        GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The listeners reach CommonServiceClient unchanged, and are cast there to the api.client
        // listener types its superclass takes.
        return new CommonServiceClient(
            context, looper,
            settings, callbacks,
            failedListener);
    }

    public CommonClientBuilder(int i) {}
}
