package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import api.client.ApiKey;

/**
 * Supplies the ApiKey for options type O.
 */
public interface OooOo_2<O extends OooO00o_2.OooO0o_2> {

    @NonNull
    @KeepForSdk
    ApiKey<O> OooO0O0();
}
