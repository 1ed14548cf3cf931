/*
 * Static factories that build pending results from a result or status the caller already has. Each
 * creates a concrete pending result, either on the main looper or tied to a given client, and
 * calls one method on it before returning. OooO00o and OooO0O0 call OooO0o() on it, while the
 * others hand the result in through OooO00o. OooO0Oo and OooO0o0 return the outcome wrapped in a
 * WrappedPendingResult.
 */
package com.google.android.gms.common.api;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.internal.BasePendingResult;

import api.client.StatusPendingResult;
import api.client.WrappedPendingResult;

import common.internal.Preconditions2;

public final class o000oOoO_2 {
    @KeepForSdk
    public o000oOoO_2() {
    }

    /**
     * Builds a Status pending result on the main looper; no status is handed in, and only OooO0o()
     * is called on it.
     */
    @NonNull
    public static Oooo0_2<Status> OooO00o() {
        BasePendingResult<Status> statusPendingResult = new StatusPendingResult(Looper.getMainLooper(), 0);
        statusPendingResult.OooO0o();
        return statusPendingResult;
    }

    @NonNull
    public static <R extends Result> Oooo0_2<R> OooO0O0(@NonNull R r) {
        Preconditions2.checkNotNull(r, "Result must not be null");
        // Accepts only status code 16, so CanceledPendingResult.createFailedResult can later hand
        // this same result back for that code.
        Preconditions2.checkArgument(r.getStatus().o0ooOOo == 16, "Status code must be CommonStatusCodes.CANCELED");
        BasePendingResult immediatePendingResult2 = new CanceledPendingResult<>(r);
        immediatePendingResult2.OooO0o();
        return immediatePendingResult2;
    }

    @NonNull
    @KeepForSdk
    public static <R extends Result> Oooo0_2<R> OooO0OO(@NonNull R r, @NonNull OooOo00_2 googleApiClient) {
        Preconditions2.checkNotNull(r, "Result must not be null");
        // Rejects results whose status reports Oooo0oO(), which the check message calls SUCCESS.
        Preconditions2.checkArgument(!r.getStatus().Oooo0oO(), "Status code must not be SUCCESS");
        BasePendingResult precomputedPendingResult = new PresetPendingResult<>(googleApiClient, r);
        precomputedPendingResult.OooO00o(r);
        return precomputedPendingResult;
    }

    @NonNull
    @KeepForSdk
    public static <R extends Result> Oooo000_2<R> OooO0Oo(@NonNull R r) {
        Preconditions2.checkNotNull(r, "Result must not be null");
        // No client is given here; OooO0o0 takes the same path but with a client.
        BasePendingResult failingPendingResult = new ImmediatePendingResult<>(null, 0);
        failingPendingResult.OooO00o(r);
        return new WrappedPendingResult(failingPendingResult);
    }

    @NonNull
    @KeepForSdk
    public static Oooo0_2<Status> OooO0o(@NonNull Status status) {
        Preconditions2.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> statusPendingResult = new StatusPendingResult(Looper.getMainLooper(), 0);
        statusPendingResult.OooO00o(status);
        return statusPendingResult;
    }

    @NonNull
    @KeepForSdk
    public static <R extends Result> Oooo000_2<R> OooO0o0(@NonNull R r, @NonNull OooOo00_2 googleApiClient) {
        Preconditions2.checkNotNull(r, "Result must not be null");
        BasePendingResult failingPendingResult = new ImmediatePendingResult<>(googleApiClient, 0);
        failingPendingResult.OooO00o(r);
        return new WrappedPendingResult(failingPendingResult);
    }

    @NonNull
    @KeepForSdk
    public static Oooo0_2<Status> OooO0oO(@NonNull Status status, @NonNull OooOo00_2 googleApiClient) {
        Preconditions2.checkNotNull(status, "Result must not be null");
        // Same as OooO0o, except the result is tied to the given client instead of the main
        // looper.
        BasePendingResult<Status> statusPendingResult = new StatusPendingResult(googleApiClient, 0);
        statusPendingResult.OooO00o(status);
        return statusPendingResult;
    }
}
