/*
 * Adapts any PendingResult to the OptionalPendingResult type by casting it to BasePendingResult
 * and forwarding calls to it unchanged. The one exception is the result getter, which succeeds
 * only once the wrapped result reports it is ready.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

@KeepForSdk
public final class ApiResponse<R extends Result> extends OptionalPendingResult<R> {
    public final BasePendingResult<R> pendingResult;

    public ApiResponse(@NonNull PendingResult<R> pendingResult) {
        super(0);
        // The cast throws ClassCastException at construction if the given PendingResult is not a
        // BasePendingResult, so every later delegating call can rely on it.
        this.pendingResult = (BasePendingResult) pendingResult;
    }

    @Override
    @NonNull
    public final R OooO0Oo() {
        return this.pendingResult.OooO0Oo();
    }

    @Override
    public final void OooO0o() {
        this.pendingResult.OooO0o();
    }

    @Override
    @NonNull
    public final R OooO0o0(long time, @NonNull TimeUnit timeUnit) {
        return this.pendingResult.OooO0o0(time, timeUnit);
    }

    @Override
    public final boolean OooO0oO() {
        return this.pendingResult.OooO0oO();
    }

    @Override
    public final void OooO0oo(@NonNull ResultCallback<? super R> resultConsumer) {
        this.pendingResult.OooO0oo(resultConsumer);
    }

    @Override
    public final void OooO(@NonNull ResultCallback<? super R> resultConsumer, long time, @NonNull TimeUnit timeUnit) {
        this.pendingResult.OooO(resultConsumer, time, timeUnit);
    }

    @Override
    public final void OooO0OO(@NonNull PendingResult.StatusListener statusCallback) {
        this.pendingResult.OooO0OO(statusCallback);
    }

    @Override
    @NonNull
    public final <S extends Result> TransformedResult<S> OooOO0(@NonNull ResultTransform<? super R, ? extends S> resultTransform) {
        return this.pendingResult.OooOO0(resultTransform);
    }

    @Override
    @NonNull
    public final R OooOO0O() {
        // Calls the wrapped timed getter with a zero timeout only after the wrapped readiness
        // check passes; if that check fails, the caller gets an IllegalStateException instead of a
        // wait.
        if (this.pendingResult.OooOOO0()) {
            return this.pendingResult.OooO0o0(0, TimeUnit.MILLISECONDS);
        }
        throw new IllegalStateException("Result is not available. Check that isDone() returns true before calling get().");
    }

    @Override
    public final boolean OooOO0o() {
        // Uses the same wrapped check that guards the getter above, so a true here means that
        // getter will not throw its IllegalStateException.
        return this.pendingResult.OooOOO0();
    }
}
