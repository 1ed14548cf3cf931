package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import common.internal.Preconditions2;

public abstract class o00Oo0_2<R extends Result> extends o0ooOOo_2<R> {
    public final Activity OooO00o;
    public final int OooO0O0;

    /**
     * The activity must not be null. The request code is passed unchanged when a resolution is
     * started.
     */
    public o00Oo0_2(@NonNull Activity activity, int requestCode){
        Preconditions2.checkNotNull(activity, "Activity must not be null");
        this.OooO00o = activity;
        this.OooO0O0 = requestCode;
    }

    @Override
    public abstract void OooO0OO(@NonNull R r);

    @Override
    @KeepForSdk
    public final void OooO0O0(@NonNull Status status){
        // When Oooo0() is true, the resolution is started, and the failure is only reported if
        // starting it fails.
        if (status.hasResolution()){
            try {
                status.startResolutionForResult(this.OooO00o, this.OooO0O0);
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.e("ResolvingResultCallback", "Failed to start resolution", e);
                // A launch failure is reported as a status with code 8 and no message.
                OooO0Oo(new Status(8, null));
                return;
            }
        }
        OooO0Oo(status);
    }

    public abstract void OooO0Oo(@NonNull Status status);
}
