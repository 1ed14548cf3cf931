/*
 * Base for API calls run against a CommonServiceClient; the constructor binds every subclass to
 * CommonApi.API on the given client.
 */
package common.service;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class ApiCallBase<R extends Result>
    extends BaseImplementation.ApiMethodImpl<R, CommonServiceClient> {
    public ApiCallBase(GoogleApiClient apiClient) {
        super(CommonApi.API, apiClient);
    }
}
