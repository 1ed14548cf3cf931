/*
 * Holds a result whose status is already known and hands back that same result when a failure with
 * the same status code is requested; any other code is refused with an exception.
 */
package com.google.android.gms.common.api;

import android.os.Looper;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class CanceledPendingResult<R extends Result> extends BasePendingResult<R> {
    /**
     * Set once in the constructor and returned as-is by createFailedResult, so callers get this
     * exact instance.
     */
    public final R result;

    public CanceledPendingResult(R r) {
        super(Looper.getMainLooper());
        this.result = r;
    }

    // Only a status matching the held result's status code can be reported.
    @Override
    public final R createFailedResult(Status status) {
        if (status.getStatusCode() == this.result.getStatus().getStatusCode()) {
            return this.result;
        }
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }
}
