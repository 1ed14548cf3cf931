package com.google.android.gms.common.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

public abstract class o0ooOOo_2<R extends Result> implements o00oO0o_2<R> {
    public abstract void OooO0OO(@NonNull R r);

    public abstract void OooO0O0(@NonNull Status status);

    @Override
    @KeepForSdk
    public final void OooO00o(@NonNull R r){
        Status status = r.getStatus();
        // On success the result goes to OooO0OO unreleased, and the callee becomes responsible for
        // it.
        if (status.isSuccess()) {
            OooO0OO(r);
            return;
        }
        OooO0O0(status);
        if (r instanceof o0OoOo0_2) {
            try {
                ((o0OoOo0_2) r).release();
            } catch (RuntimeException e) {
                // A failing release is only logged, so the failure callback still counts as
                // delivered.
                Log.w("ResultCallbacks", "Unable to release " + r, e);
            }
        }
    }
}
