/*
 * Holds the static Common.API definition, pairing CommonClientBuilder with its client key, plus a
 * ServiceApiFacade entry point for issuing requests.
 */
package common.service;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;

public final class CommonApi {
    @NonNull @KeepForSdk
    public static final Api.ClientKey<CommonServiceClient> CLIENT_KEY = new Api.ClientKey<>(0);
    public static final Api.AbstractClientBuilder<CommonServiceClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER = new CommonClientBuilder(0);

    /**
     * Declared after CLIENT_KEY and CLIENT_BUILDER so both are already set when this initializer
     * reads them.
     */
    @NonNull @KeepForSdk
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("Common.API", CommonApi.CLIENT_BUILDER, CommonApi.CLIENT_KEY);

    public static final ServiceApiFacade ENTRY_POINT = new ServiceApiFacade(0);
}
