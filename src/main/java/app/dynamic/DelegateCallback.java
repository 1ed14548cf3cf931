/*
 * Callback that hands a LifecycleDelegate2 implementation to its receiver once the delegate is
 * ready.
 */
package app.dynamic;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface DelegateCallback<T extends LifecycleDelegate2> {
    @KeepForSdk
    void onDelegateReady(@NonNull T t);
}
