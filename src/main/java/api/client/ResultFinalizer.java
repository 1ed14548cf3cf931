/*
 * When garbage collected, passes BasePendingResult.OooOo(result) to BasePendingResult.OooOo00 and
 * then runs the superclass finalizer; the marker argument is not stored.
 */
package api.client;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultFinalizer {
    public final BasePendingResult result;

    public ResultFinalizer(BasePendingResult basePendingResult, FinalizerMarker marker) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.OooOo00(BasePendingResult.OooOOo(this.result));
        super.finalize();
    }
}
