/*
 * Gives an activity a typed view binding. When initView runs and isViewBindingEnabled returns
 * true, inflateBinding hands the layout inflater, the inherited rootView and the runtime class to
 * ViewBindingInflater and stores the result in binding. Any exception is only printed, which
 * leaves binding null.
 */
package com.k.base.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.k.base.BaseActivity;

import bindinginflater.ViewBindingInflater;

import bindingowner.ViewBindingOwner;

public abstract class BaseViewBindingActivity<VB extends ViewBinding> extends BaseActivity implements ViewBindingOwner<VB> {
    public VB binding;

    @Override
    public boolean isViewBindingEnabled() {
        return true;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isBindingEnabled() {
        return isViewBindingEnabled();
    }

    @Override
    public VB inflateBinding(LayoutInflater inflater, @Nullable ViewGroup parent) throws Exception {
        // getClass() yields the runtime subclass rather than this abstract base type.
        return ViewBindingInflater.inflate(inflater, parent, getRootView(), getClass());
    }

    @Override
    @CallSuper
    public void initView() {
        if (isViewBindingEnabled()) {
            try {
                binding = inflateBinding(getLayoutInflater(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
