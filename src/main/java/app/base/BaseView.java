package app.base;

import android.os.Bundle;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * View side of the MVP screens. Presenters end their Rx chains with .as(getView().bindToLifecycle())
 * (or one of its other names below), so the work is disposed with the screen.
 */
public interface BaseView {

    <T> AutoDisposeConverter<T> bindToLifecycle();

    boolean isActivityFinishing();

    /**
     * An event sent by the presenter (MvpBasePresenter.notifyView); the screen bases override it.
     */
    default void onEvent(int eventCode, Bundle data) {
    }

    default <T> AutoDisposeConverter<T> bindLifecycle() {
        return bindToLifecycle();
    }

    default <T> AutoDisposeConverter<T> getLifecycleConverter() {
        return bindToLifecycle();
    }

    default <T> AutoDisposeConverter<T> getScope() {
        return bindToLifecycle();
    }

    default <T> AutoDisposeConverter<T> getScopeProvider() {
        return bindToLifecycle();
    }
}
