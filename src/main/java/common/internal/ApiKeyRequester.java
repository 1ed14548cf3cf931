/*
 * Contract for a client that carries an ApiKey and submits TelemetryData, getting back a Task that
 * completes with no value.
 */
package common.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.HasApiKey;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface ApiKeyRequester extends HasApiKey<ApiKey> {

    @NonNull
    @KeepForSdk
    Task<Void> submit(@NonNull TelemetryData telemetryData);
}
