package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.api.internal.ApiKey;

/**
 * Supplies the ApiKey for options type O.
 */
public interface HasApiKey<O extends Api.ApiOptions> {

    @NonNull
    @KeepForSdk
    ApiKey<O> getApiKey();
}
