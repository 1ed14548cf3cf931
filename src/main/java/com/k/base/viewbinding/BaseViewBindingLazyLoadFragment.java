/*
 * Follows the same binding lifecycle as the plain fragment base, but builds on
 * BaseLazyLoadFragment. onCreateView runs the super call, then inflates VB against the container
 * and returns the inherited rootView. onDestroyView drops the binding. lazyLoad is overridden with
 * an empty body, so a subclass that needs deferred loading must override it itself.
 */
package com.k.base.viewbinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.k.base.BaseLazyLoadFragment;

import bindinginflater.ViewBindingInflater;

import bindingowner.ViewBindingOwner;

public abstract class BaseViewBindingLazyLoadFragment<VB extends ViewBinding> extends BaseLazyLoadFragment
        implements ViewBindingOwner<VB> {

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
        return ViewBindingInflater.inflate(inflater, parent, getRootView(), getClass());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (isViewBindingEnabled()) {
            try {
                // container is the parent supplied by the fragment manager. A failure is printed,
                // and binding is not assigned.
                binding = inflateBinding(inflater, container);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isBindingEnabled()) {
            // After this, code that touches binding once the view is destroyed sees null instead
            // of stale views.
            binding = null;
        }
    }

    @Override
    public void lazyLoad() {

    }
}
