/*
 * Base fragment that holds off view setup and data loading until the fragment has a view and is
 * visible to the user. onCreateView inflates the subclass layout and sets isInit. After that, both
 * onViewCreated and setUserVisibleHint call loadIfVisible, which runs lazyLoad when the hint is
 * visible, and runs stopLoad when the fragment becomes hidden after a load. lazyLoad calls
 * initView, initStateView and initData in that order, once per view. onDestroyView clears the
 * flags, so a recreated view goes through the same sequence. When the subclass supplies a retry
 * target, a state view sends retry clicks to retry and can show or hide a loading dialog.
 */
package com.galderen.movie.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galderen.movie.view.customdialog.LoadingDialog;
import com.galderen.movie.view.stateview.StateView;
import com.galderen.vcinemalibrary.base.BaseFragment;

/**
 * fragment 基类
 */

public abstract class BaseFragment2 extends BaseFragment {
    /**
     * Each showProgressDialog call builds a new dialog and stores it here, and
     * dismissProgressDialog acts only on the one stored last.
     */
    private LoadingDialog loadingDialog = null;
    protected View view;
    /**
     * True from onCreateView until onDestroyView, and it gates loading so that visibility hints
     * arriving outside that window are ignored.
     */
    protected boolean isInit = false;
    /**
     * Set once lazyLoad has run; stopLoad is called only when the fragment turns hidden while this
     * is true.
     */
    protected boolean isLoad = false;
    private boolean isFirstLoad = true;
    protected StateView stateView;

    protected abstract int getLayoutId();
    public abstract void initView(View v);
    protected abstract void retry();
    protected abstract void initData();
    protected abstract View getStateViewRetryView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isInit = true;
        view = inflater.inflate(getLayoutId(), container, false);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Glide.get returns the app-wide Glide instance, so this clears its whole in-memory image
        // cache each time one of these fragments is destroyed.
        Glide.get(getActivity()).clearMemory();
    }

    /**
     * 如果Fragment可见进行数据加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        //     setUserVisibleHint()有可能在fragment的生命周期外被调用
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            lazyLoad();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }
    }

    protected void lazyLoad(){
        // isFirstLoad is set back to true only in onDestroyView, so view setup and initData run at
        // most once per created view; later visible hints do nothing here.
        if (isFirstLoad) {
            initView(view);
            initStateView();
            initData();
        }
        isFirstLoad = false;
    }

    protected void stopLoad(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
        // Resetting these lets the next onCreateView and onViewCreated pass rebuild views and
        // reload data for the new view.
        isFirstLoad = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment closes any loading dialog it is showing, so a dialog does not
        // outlive the visible screen.
        dismissProgressDialog();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Called before super, so a fragment that is already visible when its view is created
        // loads at once, without waiting for another setUserVisibleHint call.
        loadIfVisible();
        super.onViewCreated(view, savedInstanceState);
    }




    /**
     * Skipped when getStateViewRetryView returns null, which leaves stateView null; subclasses
     * must check it before use.
     */
    private void initStateView(){
        if (getStateViewRetryView() != null) {
            stateView = StateView.inject(this.getStateViewRetryView());
            stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
                @Override
                public void onLoadingAtFrontRetry() {
                    // A front retry shows the loading dialog only when the subclass opts in
                    // through isNeedRetryLoading.
                    if (isNeedRetryLoading()) {
                        showProgressDialog(getActivity());
                    }
                }

                @Override
                public void onRetryClick() {
                    if (isNeedRetryLoading()) {
                        // The dialog is closed first, and only then does retry() start the
                        // subclass reload.
                        dismissProgressDialog();
                    }
                    retry();
                }
            });
        }
    }

    protected boolean isNeedRetryLoading(){
        return false;
    }

    public void showProgressDialog(Context context){
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    public void dismissProgressDialog(){
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
