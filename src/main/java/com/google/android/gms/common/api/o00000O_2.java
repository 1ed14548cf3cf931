package com.google.android.gms.common.api;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A {@link BasePendingResult} that cannot create failed results.
 */
public final class o00000O_2<R extends Result> extends BasePendingResult<R> {

    public o00000O_2(@Nullable GoogleApiClient apiClient) {
        super(apiClient);
    }

    @Override
    public final R createFailedResult(Status status) {
        // Always throws, so no failure path can build a result through this type.
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }

    /**
     * The int argument is ignored.
     */
    public o00000O_2(GoogleApiClient apiClient, int i) {
        super(apiClient);
    }
}
