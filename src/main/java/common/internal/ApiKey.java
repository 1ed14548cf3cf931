/*
 * Identifies an API by an optional name. Keys are made through the nested Builder, compare and
 * hash by that name alone, and can be written into a Bundle under the key "api".
 */
package common.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.Arrays;

@KeepForSdk
public class ApiKey implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooOO0_2 {

    @NonNull
    public static final ApiKey DEFAULT_KEY = new Builder(0).build();

    @Nullable
    public final String apiName;

    /**
     * The second argument is not stored, so two keys with the same name are equal whatever tag
     * they were given.
     */
    public ApiKey(String s, AccessTag f) {
        this.apiName = s;
    }

    @NonNull
    @KeepForSdk
    public static Builder builder() {
        return new Builder(0);
    }

    @NonNull
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // A null name leaves the key out rather than storing a null value, so readers of the
        // Bundle see it as absent.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }

        return bundle;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        return ObjectUtils.objectsEqual(this.apiName, ((ApiKey) obj).apiName);
    }

    @Override
    public final int hashCode() {
        // Hashes a one-element array so the result depends only on apiName, matching equals; a
        // null name hashes as 0 inside the array rather than failing.
        return Arrays.hashCode(new Object[]{apiName});
    }

    @KeepForSdk
    public static class Builder {
        @Nullable
        public String apiName;

        public Builder() {}

        @NonNull
        @KeepForSdk
        public ApiKey build() {
            // Each call makes a new key from the builder's current name, so one builder can
            // produce several keys between setApiName calls.
            return new ApiKey(apiName, null);
        }

        @NonNull
        @KeepForSdk
        public Builder setApiName(@Nullable String apiName) {
            this.apiName = apiName;
            return this;
        }

        public Builder(EmptyHolder holder) {}

        public Builder(int i) {}
    }
}
