package com.google.android.gms.common.api;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * When a result implementing this reports failure, o0ooOOo_2 releases it after the failure
 * callback.
 */
@KeepForSdk
public interface o0OoOo0_2 {
    @KeepForSdk
    void release();
}
