/*
 * Exposes a GoogleApi for sending TelemetryData. The static Api ties TelemetryClientBuilder to its
 * client key. submit wraps the data in a ServiceRemoteCall, and the returned task is run against
 * the connected TelemetryClient. That call completes the task with a null result after handing the
 * data to the service proxy.
 */
package common.service;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.Task;

import api.client.RemoteCall;

import common.features.TelemetryFeatures;
import common.internal.ApiKey;
import common.internal.ApiKeyRequester;
import common.internal.TelemetryData;

public final class ClientTelemetry
    extends GoogleApi<ApiKey>
    implements ApiKeyRequester {
    public static final int INIT_FLAG;

    static {
        INIT_FLAG = 0;
    }

    public static final Api.ClientKey<TelemetryClient> CLIENT_KEY =
        new Api.ClientKey<>(0);
    public static final Api.AbstractClientBuilder<TelemetryClient, ApiKey> CLIENT_BUILDER = new TelemetryClientBuilder(0);

    /**
     * Static fields initialize in textual order, so CLIENT_KEY and CLIENT_BUILDER must stay
     * declared above this line or API would receive nulls.
     */
    public static final Api<ApiKey> API =
        new Api<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public ClientTelemetry(Context context, ApiKey settings) {
        super(context, null, API, settings, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> submit(TelemetryData data) {
        RemoteCall.Builder jsonResult = RemoteCall.builder();
        jsonResult.setFeatures(TelemetryFeatures.CALL_FEATURES);
        jsonResult.setAutoResolve(false);
        jsonResult.setRemoteCall(new ServiceRemoteCall(data));
        return OooOoO(2, jsonResult.build());
    }
}
