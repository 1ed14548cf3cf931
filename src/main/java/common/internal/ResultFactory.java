/*
 * Turns a failed Status into an exception: a ResolvableApiException when the status carries a
 * resolution the caller can start, otherwise a plain ApiException.
 */
package common.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public class ResultFactory {
    @NonNull
    @KeepForSdk
    public static ApiException fromStatus(@NonNull Status status) {
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
