package com.k.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.k.base.viewbinding.BaseViewBindingActivity;
import com.uber.autodispose.AutoDisposeConverter;

import app.base.BaseView;
import app.common.RxLifecycleUtils;

/**
 * View-binding activity with a presenter P. The presenter is made by createPresenter() before
 * the layout hooks run, gets this activity as its view, and follows this activity's lifecycle.
 */
public abstract class MvpBaseViewBindingActivity<VB extends ViewBinding, P extends MvpBasePresenter> extends BaseViewBindingActivity<VB> implements BaseView {

    public P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            getLifecycle().addObserver(presenter);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The presenter of this screen; null for none.
     */
    public P createPresenter() {
        return null;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return RxLifecycleUtils.bindLifecycleOwnerEvent(this, Lifecycle.Event.ON_DESTROY);
    }

    public <T> AutoDisposeConverter<T> bindUntilEvent(Lifecycle.Event event) {
        return RxLifecycleUtils.bindLifecycleOwnerEvent(this, event);
    }
}
