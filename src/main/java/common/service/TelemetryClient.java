/*
 * Binder client for the client telemetry service, built by TelemetryClientBuilder and used by
 * ServiceRemoteCall. It keeps the ApiKey options given at construction and sends them as
 * connection extras through createExtras. It also declares the features it requests, a minimum APK
 * version and support for the v2 service request. The connected IBinder is wrapped in a
 * ClientTelemetryProxy.
 */
package common.service;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.client.ConnectionCallbacks;
import api.client.ConnectionResultHandler;

import app.accountpicker.Feature;

import common.features.TelemetryFeatures;
import common.internal.ApiKey;
import common.internal.BaseGmsClient;
import common.internal.ClientSettings;

public final class TelemetryClient extends BaseGmsClient {
    public final ApiKey options;

    public TelemetryClient(
        Context context,
        Looper looper,
        ClientSettings settings,
        ApiKey apiOptions,
        ConnectionCallbacks callbacks,
        ConnectionResultHandler failedListener) {
        super(context, looper, 270,
            settings, callbacks, failedListener);
        // options must be non-null, since createExtras calls toBundle on it.
        options = apiOptions;
    }

    @Override
    public final boolean supportsGetServiceRequestV2() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    @NonNull
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final Bundle createExtras() {
        return options.toBundle();
    }

    @Override
    @Nullable
    public final IInterface createServiceInterface(IBinder service) {
        IInterface iInterface;
        // A null binder gives null. Otherwise an in-process ClientTelemetryProxy is reused and any
        // other binder is wrapped in a new proxy, the type ServiceRemoteCall casts getService()
        // to.
        if (service == null) {
            iInterface = null;
        } else {
            iInterface = service.queryLocalInterface(
                "com.google.android.gms.common.internal.service.IClientTelemetryService");
            iInterface = iInterface instanceof ClientTelemetryProxy
                ? (ClientTelemetryProxy) iInterface
                : new ClientTelemetryProxy(service);
        }
        return iInterface;
    }

    @Override
    public final Feature[] getRequestedFeatures() {
        return TelemetryFeatures.API_FEATURES;
    }
}
