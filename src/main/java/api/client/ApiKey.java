/*
 * Identifies a client configuration by the combination of an Api, its options and an account name,
 * so instances can serve as map or set keys. The hash is computed once at construction from the
 * same three fields that equals compares, which keeps the two consistent.
 */
package api.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

import common.internal.ObjectUtils;

import java.util.Arrays;

public final class ApiKey<O extends Api.ApiOptions> {
    public final Api<O> api;
    @Nullable
    public final O options;
    @Nullable
    public final String accountName;
    public final int hash;

    public ApiKey(Api<O> api, @Nullable O options, @Nullable String accountName) {
        this.api = api;
        this.options = options;
        this.accountName = accountName;
        // All three fields are final, so the hash stored here never needs recomputing; a null
        // options or account name counts as zero inside Arrays.hashCode.
        this.hash = Arrays.hashCode(new Object[]{api, this.options, this.accountName});
    }

    @NonNull
    public static <O extends Api.ApiOptions> ApiKey<O> of(@NonNull Api<O> api, @Nullable O options, @Nullable String accountName) {
        return new ApiKey<>(api, options, accountName);
    }

    @NonNull
    public final String getApiName() {
        return this.api.OooO0OO;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (object == null) {
            return false;
        }
        if (object == this) {
            return true;
        }
        if (!(object instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) object;
        return ObjectUtils.objectsEqual(this.api, apiKey.api) && ObjectUtils.objectsEqual(this.options, apiKey.options) && ObjectUtils.objectsEqual(this.accountName, apiKey.accountName);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
