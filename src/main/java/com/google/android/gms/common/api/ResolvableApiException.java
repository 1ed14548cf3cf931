package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.annotation.NonNull;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(@NonNull Status status){
        super(status);
    }

    @NonNull
    public PendingIntent getResolution(){
        return getStatus().getResolution();
    }

    /**
     * Starts the status's resolution with this activity and request code. Launching can throw
     * SendIntentException.
     */
    public void startResolutionForResult(@NonNull Activity activity, int requestCode) throws IntentSender.SendIntentException {
        getStatus().startResolutionForResult(activity, requestCode);
    }
}
