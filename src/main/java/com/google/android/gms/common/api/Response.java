package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public class Response<T extends Result> {

    /**
     * Stays null when built with a no-argument constructor until setResult sets it.
     */
    public T result;

    public Response() {
    }

    public Response(@NonNull T result) {
        this.result = result;
    }

    @NonNull
    public T getResult() {
        return this.result;
    }

    public void setResult(@NonNull T result) {
        this.result = result;
    }

    public Response(int i) {
    }
}
