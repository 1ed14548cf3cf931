/*
 * Wraps an Activity so callers can test whether it is a FragmentActivity before using the typed
 * accessors.
 */
package api.client;

import android.app.Activity;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.annotation.KeepForSdk;

import common.internal.Preconditions2;

@KeepForSdk
public class LifecycleWrapper {
    public final Object container;

    @KeepForSdk
    public LifecycleWrapper(@NonNull ContextWrapper contextWrapper) {
        // The ContextWrapper form always throws, so every usable instance holds a non-null
        // Activity.
        throw new UnsupportedOperationException();
    }

    public LifecycleWrapper(@NonNull Activity activity) {
        Preconditions2.checkNotNull(activity, "Activity must not be null");
        this.container = activity;
    }

    @NonNull
    public final Activity getActivity() {
        return (Activity) this.container;
    }

    @NonNull
    public final FragmentActivity getFragmentActivity() {
        // This cast throws ClassCastException for a plain Activity, so check isFragmentActivity
        // first.
        return (FragmentActivity) this.container;
    }

    public final boolean isActivity() {
        return this.container instanceof Activity;
    }

    public final boolean isFragmentActivity() {
        return this.container instanceof FragmentActivity;
    }
}
