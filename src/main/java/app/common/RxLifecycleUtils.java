/*
 * Builds AutoDispose converters that dispose an Rx subscription when an Android Lifecycle ends,
 * either at the event matching the current state or at a chosen end event; the owner variants only
 * unwrap the LifecycleOwner and delegate.
 */
package app.common;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class RxLifecycleUtils {

    public RxLifecycleUtils() {
        throw new IllegalStateException("Can't instance the RxLifecycleUtils");
    }

    /**
     * With no end event, AndroidLifecycleScopeProvider picks the event opposite the current state,
     * so subscribing in onStart disposes on onStop.
     */
    public static <T> AutoDisposeConverter<T> bindLifecycle(Lifecycle lifecycle) {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycle));
    }

    public static <T> AutoDisposeConverter<T> bindLifecycleOwner(LifecycleOwner owner) {
        return bindLifecycle(owner.getLifecycle());
    }

    public static <T> AutoDisposeConverter<T> bindLifecycleEvent(Lifecycle lifecycle, Lifecycle.Event endEvent) {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(lifecycle, endEvent));
    }

    public static <T> AutoDisposeConverter<T> bindLifecycleOwnerEvent(LifecycleOwner owner, Lifecycle.Event endEvent) {
        return bindLifecycleEvent(owner.getLifecycle(), endEvent);
    }

}
