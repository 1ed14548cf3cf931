/*
 * Gives callers an executor tied to an Activity: forActivity gets the activity's StopCallbackQueue
 * and wraps it in an ActivityWeakPoster, which supplies the post implementation.
 */
package api.client;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class ActivityExecutor {
    public ActivityExecutor() {
    }

    @NonNull
    @KeepForSdk
    public static final ActivityExecutor forActivity(@NonNull Activity activity) {
        return new ActivityWeakPoster(StopCallbackQueue.getInstance(activity));
    }

    @NonNull
    @KeepForSdk
    public abstract ActivityExecutor post(@NonNull Runnable runnable);

    public ActivityExecutor(int i) {
    }
}
