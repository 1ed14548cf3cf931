/*
 * Builds ApiKeyRequester instances, always as ClientTelemetry objects bound to a context;
 * createDefault uses ApiKey.DEFAULT_KEY, and create takes the key from the caller.
 */
package common.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import common.service.ClientTelemetry;

@KeepForSdk
public class ClientFactory {
    @NonNull
    @KeepForSdk
    public static ApiKeyRequester createDefault(@NonNull Context context) {
        ApiKey defaultKey = ApiKey.DEFAULT_KEY;
        return new ClientTelemetry(context, defaultKey);
    }

    @NonNull
    @KeepForSdk
    public static ApiKeyRequester create(@NonNull Context context, @NonNull ApiKey apiKey) {
        return new ClientTelemetry(context, apiKey);
    }
}
