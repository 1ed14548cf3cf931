/*
 * Contract for a host tied to an Activity that stores LifecycleCallback instances under string
 * tags, looks them up by tag and type, reports whether it is started or destroyed, and starts
 * activities for a result. getActivity2 may return null.
 */
package api.client;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.internal.LifecycleCallback;

@KeepForSdk
public interface LifecycleFragment {
    @KeepForSdk
    void addCallback(@NonNull String tag, @NonNull LifecycleCallback lifecycleCallback);

    @Nullable
    @KeepForSdk
    <T extends LifecycleCallback> T getCallbackOrNull(@NonNull String tag, @NonNull Class<T> type);

    @Nullable
    @KeepForSdk
    Activity getActivity2();

    @KeepForSdk
    boolean isDestroyed();

    @KeepForSdk
    boolean isStarted();

    @KeepForSdk
    void startActivityForResult(@NonNull Intent intent, int requestCode);
}
