/*
 * Memoizes availability results per key in a SparseIntArray and falls back to a
 * PlayServicesAvailability check on a miss. resolveErrorCode reads the key from the API client,
 * checks the cache, then checks successes cached for higher keys, and stores whatever result it
 * settles on. clearCache forces fresh checks.
 */
package common.internal;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OooO00o_2;

import app.accountpicker.GoogleApiAvailability;
import app.accountpicker.PlayServicesAvailability;

/**
 * Cache for Play Services availability error codes to avoid repeated lookups.
 */
public final class ErrorCodeCache {
    public final SparseIntArray cache = new SparseIntArray();
    public PlayServicesAvailability availability;

    public ErrorCodeCache() {
        this(GoogleApiAvailability.getInstance3());
    }

    public ErrorCodeCache(@NonNull PlayServicesAvailability availability) {
        Preconditions2.checkNotNull(availability);
        this.availability = availability;
    }

    public final int getCachedErrorCode(Context context, int originalError) {
        // A return of -1 means absent, and the context argument plays no part in the lookup.
        return this.cache.get(originalError, -1);
    }

    /**
     * Resolves and caches the availability result for the given API client.
     */
    public final int resolveErrorCode(@NonNull Context context, @NonNull OooO00o_2.OooOO0_2 apiAvailability) {
        Preconditions2.checkNotNull(context);
        Preconditions2.checkNotNull(apiAvailability);

        if (!apiAvailability.OooOOO0()) {
            // Clients for which OooOOO0 is false get 0 without touching the cache.
            return 0;
        }

        int errorCode = apiAvailability.OooOo00();
        int cachedError = getCachedErrorCode(context, errorCode);
        if (cachedError != -1) {
            return cachedError;
        }

        int resolvedError = -1;

        // A cached success for a higher key also covers this one.
        int i = 0;
        while (true) {
            if (i >= this.cache.size()) {
                break;
            }
            int key = this.cache.keyAt(i);
            // For example, with {5→0} cached, a request for key 3 finds 5 > 3 with value 0 and
            // returns 0 without calling checkAvailability.
            if (key > errorCode && this.cache.get(key) == 0) {
                resolvedError = 0;
                break;
            }
            i++;
        }

        if (resolvedError == -1) {
            resolvedError = this.availability.checkAvailability(context, errorCode);
        }

        // Both shortcut and checked results are stored, so a repeat request for this key returns
        // from the cache.
        this.cache.put(errorCode, resolvedError);
        return resolvedError;
    }

    public final void clearCache() {
        this.cache.clear();
    }
}
