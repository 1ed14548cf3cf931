package com.google.android.gms.common.api;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * When a result implementing this reports failure, ResultCallbacks releases it after the failure
 * callback.
 */
@KeepForSdk
public interface Releasable {
    @KeepForSdk
    void release();
}
