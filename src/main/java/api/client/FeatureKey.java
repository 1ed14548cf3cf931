/*
 * Value key that combines an ApiKey with a Feature. equals and hashCode both cover exactly these
 * two fields, so the key behaves consistently in hash maps and sets. The static getters read the
 * fields.
 */
package api.client;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.ApiKey;

import java.util.Arrays;

import com.google.android.gms.common.Feature;

import common.internal.ObjectUtils;

public final class FeatureKey {
    public final ApiKey<?> apiKey;
    public final Feature feature;

    public FeatureKey(ApiKey apiKey, Feature feature, NoOpTag tag) {
        this.apiKey = apiKey;
        this.feature = feature;
    }

    public static Feature getFeature(FeatureKey key) {
        return key.feature;
    }

    public static ApiKey getApiKey(FeatureKey key) {
        return key.apiKey;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if ((obj != null) && ((obj instanceof FeatureKey))) {
            FeatureKey other = (FeatureKey) obj;
            // Two keys are equal only when both apiKey and feature match under
            // ObjectUtils.objectsEqual; any other type, or null, is unequal.
            return (ObjectUtils.objectsEqual(this.apiKey, other.apiKey)) && (ObjectUtils.objectsEqual(this.feature, other.feature));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so two keys built from the same ApiKey
        // and Feature get the same hash and land in the same bucket.
        return Arrays.hashCode(new Object[]{this.apiKey, this.feature});
    }

    @Override
    public final String toString() {
        return ObjectUtils.toStringHelper(this).add("key", this.apiKey).add("feature", this.feature).toString();
    }
}
