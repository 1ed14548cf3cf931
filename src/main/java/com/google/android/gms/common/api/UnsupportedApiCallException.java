package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.Feature;

public final class UnsupportedApiCallException extends UnsupportedOperationException {
    private final Feature zza;

    @KeepForSdk
    public UnsupportedApiCallException(@NonNull Feature feature) {
        this.zza = feature;
    }

    @Override
    @NonNull
    public String getMessage() {
        // String.valueOf turns a null feature into "null", so the message then reads "Missing
        // null".
        return "Missing ".concat(String.valueOf(this.zza));
    }
}
