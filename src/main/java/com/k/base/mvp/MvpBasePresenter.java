package com.k.base.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.base.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter base: holds its view between attachView and detachView and the Rx work it started.
 * The screen adds it as a lifecycle observer, so onDestroy disposes that work and drops the view.
 */
public class MvpBasePresenter<V extends BaseView> implements DefaultLifecycleObserver {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * The attached view, or null after detachView.
     */
    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Hands an event code and optional data to the attached view's onEvent; does nothing once the
     * view is detached.
     */
    public void notifyView(int eventCode, @Nullable Bundle data) {
        if (view != null) {
            view.onEvent(eventCode, data);
        }
    }

    public void notifyState(int eventCode) {
        notifyView(eventCode, null);
    }

    public void addDisposable(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    /**
     * Disposes the work started so far; the presenter stays usable.
     */
    public void clearDisposables() {
        disposables.clear();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        clearDisposables();
        detachView();
    }
}
