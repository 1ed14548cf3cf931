/*
 * Fragment counterpart of the activity base. onCreateView lets BaseFragment run first, then
 * inflates the VB binding against the container and returns the inherited rootView. The binding is
 * kept only between onCreateView and onDestroyView, where it is cleared so the fragment stops
 * holding the destroyed view hierarchy. An inflation error is printed and leaves binding
 * unassigned.
 */
package com.k.base.viewbinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.k.base.BaseFragment;

import bindinginflater.ViewBindingInflater;

import bindingowner.ViewBindingOwner;

public abstract class BaseViewBindingFragment<VB extends ViewBinding> extends BaseFragment implements ViewBindingOwner<VB> {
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
        // The super call runs first, so any rootView it prepares is already set when getRootView
        // is read inside inflateBinding.
        super.onCreateView(inflater, container, savedInstanceState);
        if (isViewBindingEnabled()) {
            try {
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
            binding = null;
        }
    }
}
