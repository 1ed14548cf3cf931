/*
 * Minimal fragment base for the download screens, where subclasses supply a layout id and an
 * initView hook. The inflated view is cached in rootView and reused on later onCreateView calls.
 * On each view creation, onViewCreated hands that view to initView, so initView may run again on a
 * view it has already set up.
 */
package com.k.library.videodownloader.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class DownloadBaseFragment extends Fragment {
    public final String tag = this.getClass().getSimpleName();
    public View rootView;

    /**
     * 设置根布局资源id
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView(View rootView);


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // A reused view can still be attached to its previous container, and Android rejects
        // adding a view that already has a parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
    }


}
