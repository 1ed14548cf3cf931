/*
 * Declares what a pending result of type R offers: callback registration with or without a time
 * limit, two getters for a non-null R (one with a time limit), and two no-argument operations. The
 * two non-abstract hooks throw UnsupportedOperationException unless a subclass overrides them.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.TimeUnit;

@KeepForSdk
public abstract class Oooo0_2<R extends Result> {

    public abstract void OooO0oo(@NonNull ResultCallback<? super R> callback);

    public abstract void OooO(@NonNull ResultCallback<? super R> callback, long timeout, @NonNull TimeUnit unit);

    @KeepForSdk
    public void OooO0OO(@NonNull Oooo0_2.OooO00o_2 callback){
        throw new UnsupportedOperationException();
    }

    @NonNull
    public <S extends Result> o0Oo0oo_2<S> OooOO0(@NonNull o0OOO0o_2<? super R, ? extends S> callback){
        throw new UnsupportedOperationException();
    }

    public abstract void OooO0o();

    public abstract boolean OooO0oO();

    @NonNull
    public abstract R OooO0Oo();

    @NonNull
    public abstract R OooO0o0(long time, @NonNull TimeUnit unit);

    @KeepForSdk
    public interface OooO00o_2 {
        @KeepForSdk
        void OooO00o(@NonNull final Status status);
    }
}
