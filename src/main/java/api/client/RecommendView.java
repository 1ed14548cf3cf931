/*
 * ExceptionFactory that turns a Status into an Exception through ResultFactory.fromStatus; both
 * constructors do nothing, so instances hold no state.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

import common.internal.ResultFactory;

@KeepForSdk
public class RecommendView
        implements ExceptionFactory {
    public RecommendView() {
    }

    @Override
    @NonNull
    public final Exception createException(@NonNull Status status) {
        return ResultFactory.fromStatus(status);
    }

    public RecommendView(int i) {
    }
}
