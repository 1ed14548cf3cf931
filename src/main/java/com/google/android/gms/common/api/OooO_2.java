/*
 * Holds a batch's overall Status together with its per-entry Oooo0_2 results, and hands back one
 * entry's result when given the token for that entry.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import util.Preconditions;

public final class OooO_2 implements Result {
    public final Status o0ooOO0;
    public final Oooo0_2<?>[] o0ooOOo;

    public OooO_2(Status status, Oooo0_2<?>[] pendingResults) {
        this.o0ooOO0 = status;
        this.o0ooOOo = pendingResults;
    }

    @NonNull
    @Override
    public Status getStatus() {
        return o0ooOO0;
    }

    // Takes the batch entry the token points at, with a zero timeout.
    @SuppressWarnings("unchecked")
    @NonNull
    public <R extends Result> R OooO00o(@NonNull BatchResultToken<R> slot) {
        // For a batch of two entries, ids 0 and 1 pass this check and id 2 fails it.
        Preconditions.checkArgument(slot.mId < o0ooOOo.length, "The result token does not belong to this batch");
        Oooo0_2<?> pendingResult = o0ooOOo[slot.mId];
        // The cast to R is unchecked, so the token's type has to match the entry stored at that
        // index.
        return (R) pendingResult.OooO0o0(0, TimeUnit.MILLISECONDS);
    }
}
