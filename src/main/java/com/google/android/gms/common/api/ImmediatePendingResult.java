/*
 * Wraps an optional API client in a pending result that has no failure value of its own; any
 * request to build a failed result throws instead.
 */
package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A {@link BasePendingResult} that cannot create failed results.
 */
public final class ImmediatePendingResult<R extends Result> extends BasePendingResult<R> {

    public ImmediatePendingResult(@Nullable GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final R createFailedResult(Status status) {
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }

    /**
     * The int argument is ignored, so this behaves the same as the one-argument constructor.
     */
    public ImmediatePendingResult(GoogleApiClient apiClient, int i) {
        super(apiClient);
    }
}
