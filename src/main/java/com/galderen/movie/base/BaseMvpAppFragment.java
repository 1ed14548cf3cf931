/*
 * Base for MVP view-binding fragments that supplies AutoDispose converters bound to the fragment's
 * own lifecycle and hides the soft keyboard when the fragment's view is destroyed; its other
 * lifecycle overrides only pass through to the superclass.
 */
package com.galderen.movie.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.k.base.mvp.MvpBasePresenter;
import com.k.base.mvp.MvpBaseViewBindingFragment;
import com.uber.autodispose.AutoDisposeConverter;

import app.common.RxLifecycleUtils;

public abstract class BaseMvpAppFragment<VB extends ViewBinding, P extends MvpBasePresenter> extends MvpBaseViewBindingFragment<VB, P> {

    @Override
    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        // The owner is the fragment, not its view, so streams bound here stay alive through
        // onDestroyView until the fragment itself is destroyed.
        return RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindUntilEvent(Lifecycle.Event event) {
        // The caller picks the lifecycle event at which the stream is disposed.
        return RxLifecycleUtils.bindLifecycleOwnerEvent(this, event);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass has torn down the view, so the keyboard does not stay open
        // over whatever replaces this fragment.
        KeyboardUtils.hideSoftInput(rootView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
