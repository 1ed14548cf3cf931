package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;
import com.google.android.gms.common.api.Result;

import java.util.concurrent.TimeUnit;

/**
 * Every PendingResult operation here is final and throws NullPointerException, so subclasses
 * cannot supply their own behaviour for any of them.
 */
@KeepForSdk
public abstract class TransformedPendingResult<A extends Result, B extends Result> extends PendingResult<B> {
    @Override
    public final void OooO0OO(@NonNull PendingResult.StatusListener statusCallback) {
        // Throwing null raises NullPointerException at this point.
        throw null;
    }

    @Override
    @NonNull
    public final B OooO0Oo() {
        throw null;
    }

    @Override
    public final void OooO0o() {
        throw null;
    }

    @Override
    @NonNull
    public final B OooO0o0(long timeout, @NonNull TimeUnit unit) {
        throw null;
    }

    @Override
    public final boolean OooO0oO() {
        throw null;
    }

    @Override
    public final void OooO0oo(@NonNull ResultCallback<? super B> resultConsumer) {
        throw null;
    }

    @Override
    public final void OooO(@NonNull ResultCallback<? super B> resultConsumer, long timeout, @NonNull TimeUnit unit) {
        throw null;
    }

    @Override
    @NonNull
    public final <S extends Result> TransformedResult<S> OooOO0(@NonNull ResultTransform<? super B, ? extends S> transform) {
        throw null;
    }
}
