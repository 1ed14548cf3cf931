/*
 * Builds a pending result around a fixed result value that is chosen at construction.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A {@link BasePendingResult} with a preset {@link Result}.
 */
public final class PresetPendingResult<R extends Result> extends BasePendingResult<R> {

    public final R result;

    public PresetPendingResult(GoogleApiClient apiClient, R result) {
        super(apiClient);
        this.result = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        // The status is ignored: the preset result is returned whatever status is passed in.
        return result;
    }
}
