/*
 * Base for a step that maps a result to a pending result of another type. OooO00o wraps a status
 * as a failed pending result, and OooO0O0 returns its status unchanged unless overridden.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import api.client.FailedPendingResult;

public abstract class o0OOO0o_2<R extends Result, S extends Result> {
    @Nullable
    @WorkerThread
    public abstract Oooo0_2<S> OooO0OO(@NonNull R r);

    @NonNull
    public final Oooo0_2<S> OooO00o(@NonNull Status status){
        return new FailedPendingResult(status);
    }

    @NonNull
    public Status OooO0O0(@NonNull Status status){
        return status;
    }
}
