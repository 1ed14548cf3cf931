/*
 * Abstract PendingResult that overrides every PendingResult method as final, each ending in throw
 * null. Subclasses therefore cannot replace waiting, cancellation, callbacks or chaining, and
 * calling any of these methods on an instance fails with a NullPointerException.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;
import com.google.android.gms.common.api.Result;

import java.util.concurrent.TimeUnit;

@KeepForSdk
public abstract class TransformedPendingResult<A extends Result, B extends Result> extends PendingResult<B> {
    @Override
    public final void addStatusListener(@NonNull PendingResult.StatusListener statusCallback) {
        // throw null raises a NullPointerException because throwing a null reference is itself
        // defined to throw one.
        throw null;
    }

    @Override
    @NonNull
    public final B await() {
        throw null;
    }

    @Override
    public final void cancel() {
        throw null;
    }

    @Override
    @NonNull
    public final B await(long timeout, @NonNull TimeUnit unit) {
        throw null;
    }

    @Override
    public final boolean isCanceled() {
        throw null;
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super B> resultConsumer) {
        throw null;
    }

    @Override
    public final void setResultCallback(@NonNull ResultCallback<? super B> resultConsumer, long timeout, @NonNull TimeUnit unit) {
        throw null;
    }

    @Override
    @NonNull
    public final <S extends Result> TransformedResult<S> then(@NonNull ResultTransform<? super B, ? extends S> transform) {
        throw null;
    }
}
