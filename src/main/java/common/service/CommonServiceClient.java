/*
 * Connects to the common service over a binder. The descriptor and start-service action name the
 * remote interface. createServiceInterface wraps the returned IBinder in a CommonServiceProxy,
 * which is the type ServiceRequestImpl expects from getService().
 */
package common.service;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import api.client.ConnectionCallbacks;
import api.client.ConnectionResultHandler;

import common.internal.BaseGmsClient;
import common.internal.ClientSettings;

public final class CommonServiceClient extends BaseGmsClient {
    public CommonServiceClient(Context context, Looper looper, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // The casts mean a listener that does not also implement the api.client listener types
        // fails here with ClassCastException.
        super(context, looper, 39, settings, (ConnectionCallbacks) callbacks, (ConnectionResultHandler) failedListener);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.ICommonService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {
        IInterface iInterface;
        // A null binder yields null rather than a proxy.
        if (service == null) {
            iInterface = null;
        } else {
            iInterface = service.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
            // queryLocalInterface returns a local object only for an in-process binder with a
            // matching descriptor; a CommonServiceProxy found there is reused, and otherwise a new
            // proxy wraps the binder.
            iInterface = iInterface instanceof CommonServiceProxy
                ? (CommonServiceProxy) iInterface
                : new CommonServiceProxy(service);
        }
        return iInterface;
    }
}
