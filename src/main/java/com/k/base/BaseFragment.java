package com.k.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment of the app modules. onCreateView inflates getLayoutId() as rootView; onViewCreated
 * runs initArgs(getArguments()), initView(view), initView2(view), setListeners(),
 * initListeners(), afterInit() and loadData() in that order.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgs(getArguments());
        initView(view);
        initView2(view);
        setListeners();
        initListeners();
        afterInit();
        loadData();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public void initArgs(@Nullable Bundle args) {
    }

    public void initView(@NonNull View view) {
    }

    /**
     * Second view hook, after initView; screens use one or the other.
     */
    public void initView2(@NonNull View view) {
    }

    public void setListeners() {
    }

    public void initListeners() {
    }

    public void afterInit() {
    }

    /**
     * The first load of the fragment's content, once its view is set up.
     */
    public void loadData() {
    }

    /**
     * An event for this fragment: a code and an optional bundle.
     */
    public void onEvent(int eventCode, @Nullable Bundle data) {
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public boolean isViewBindingEnabled() {
        return false;
    }

    public boolean isBindingEnabled() {
        return isViewBindingEnabled();
    }

    public View getRootView() {
        return rootView;
    }

    public Object inflateBinding(LayoutInflater inflater, @Nullable ViewGroup parent) throws Exception {
        return null;
    }

    public boolean isActivityFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }
}
