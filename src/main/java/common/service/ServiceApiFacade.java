/*
 * Entry point that builds a ServiceRequestImpl for the given client and hands it to that client,
 * returning the PendingResult produced.
 */
package common.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class ServiceApiFacade {
    public ServiceApiFacade() {}

    public final PendingResult<Status> enqueue(GoogleApiClient apiClient) {
        return apiClient.OooOOO0(new ServiceRequestImpl(apiClient));
    }

    public ServiceApiFacade(int i) {}
}
