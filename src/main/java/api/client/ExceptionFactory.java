/*
 * Turns a Status into a non-null Exception that callers can throw or report.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public interface ExceptionFactory {
    @NonNull
    @KeepForSdk
    Exception createException(@NonNull Status status);
}
