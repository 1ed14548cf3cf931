package com.google.android.gms.common.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {
    public abstract void onSuccess(@NonNull R r);

    public abstract void onFailure(@NonNull Status status);

    @Override
    @KeepForSdk
    public final void onResult(@NonNull R r){
        Status status = r.getStatus();
        // On success the result goes to onSuccess unreleased, and the callee becomes responsible for
        // it.
        if (status.isSuccess()) {
            onSuccess(r);
            return;
        }
        onFailure(status);
        if (r instanceof Releasable) {
            try {
                ((Releasable) r).release();
            } catch (RuntimeException e) {
                // A failing release is only logged, so the failure callback still counts as
                // delivered.
                Log.w("ResultCallbacks", "Unable to release " + r, e);
            }
        }
    }
}
