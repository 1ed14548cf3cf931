/*
 * Base for common-service calls whose failure result is the Status itself, so a failed call yields
 * that Status unchanged as its Result.
 */
package common.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class ApiResultBase extends ApiCallBase {
    public ApiResultBase(GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final Result OooOO0O(Status status) {
        return status;
    }

    public ApiResultBase(GoogleApiClient apiClient, int i) {
        super(apiClient);
    }
}
