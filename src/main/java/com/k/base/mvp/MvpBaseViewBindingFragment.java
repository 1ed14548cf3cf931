package com.k.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import com.k.base.viewbinding.BaseViewBindingLazyLoadFragment;
import com.uber.autodispose.AutoDisposeConverter;

import app.base.BaseView;
import app.common.RxLifecycleUtils;

/**
 * Lazy-loading view-binding fragment with a presenter P, made by createPresenter() in onCreate,
 * attached to this fragment and following its lifecycle.
 */
public abstract class MvpBaseViewBindingFragment<VB extends ViewBinding, P extends MvpBasePresenter> extends BaseViewBindingLazyLoadFragment<VB> implements BaseView {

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
     * The presenter of this fragment; null for none.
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
