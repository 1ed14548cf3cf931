package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import common.internal.Preconditions2;

public abstract class ResolvingResultCallbacks<R extends Result> extends ResultCallbacks<R> {
    public final Activity activity;
    public final int requestCode;

    /**
     * The activity must not be null. The request code is passed unchanged when a resolution is
     * started.
     */
    public ResolvingResultCallbacks(@NonNull Activity activity, int requestCode){
        Preconditions2.checkNotNull(activity, "Activity must not be null");
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public abstract void onSuccess(@NonNull R r);

    @Override
    @KeepForSdk
    public final void onFailure(@NonNull Status status){
        // When hasResolution() is true, the resolution is started, and the failure is only reported if
        // starting it fails.
        if (status.hasResolution()){
            try {
                status.startResolutionForResult(this.activity, this.requestCode);
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.e("ResolvingResultCallback", "Failed to start resolution", e);
                // A launch failure is reported as a status with code 8 and no message.
                onUnresolvableFailure(new Status(8, null));
                return;
            }
        }
        onUnresolvableFailure(status);
    }

    public abstract void onUnresolvableFailure(@NonNull Status status);
}
