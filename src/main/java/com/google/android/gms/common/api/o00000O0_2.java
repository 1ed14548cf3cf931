package com.google.android.gms.common.api;

import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A {@link BasePendingResult} with a preset {@link Result}.
 */
public final class o00000O0_2<R extends Result> extends BasePendingResult<R> {

    public final R OooOOo;

    public o00000O0_2(GoogleApiClient apiClient, R result) {
        super(apiClient);
        this.OooOOo = result;
    }

    @Override
    public final R createFailedResult(Status status) {
        return OooOOo;
    }
}
