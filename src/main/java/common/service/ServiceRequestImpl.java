/*
 * Request through the common service. Once a CommonServiceClient is connected, it asks the service
 * proxy for a result, and a StatusCallback reports that result back to this call as a Status.
 */
package common.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ServiceRequestImpl extends ApiResultBase {
    public ServiceRequestImpl(ServiceApiFacade facade, GoogleApiClient apiClient) {
        super(apiClient, 0);
    }

    @Override
    public final void OooOo0o(Api.AnyClient client)
        throws RemoteException {
        CommonServiceClient serviceClient = (CommonServiceClient) client;
        CommonServiceProxy serviceProxy =
            (CommonServiceProxy) serviceClient.getService();
        // Passing this as the ResultHolder makes the callback's Status complete this very call.
        serviceProxy.requestService(new StatusCallback(this));
    }

    public ServiceRequestImpl(GoogleApiClient apiClient) {
        super(apiClient, 0);
    }
}
