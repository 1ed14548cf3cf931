/*
 * Drives system picture-in-picture for the Activity taken from the context, on API 26 and later.
 * The constructor registers pipModeListener on an AppCompatActivity and removes it when that
 * Activity is destroyed. Each mode change goes to the PipControlCallback first and then to
 * onPipModeChanged here. That method registers a not-exported receiver for ACTION_PIP_CONTROL on
 * entry and unregisters it on exit. buildPictureInPictureParams puts the aspect ratio, the
 * source-rect hint and the callback's actions into the shared builder and applies the result to
 * the Activity. It runs again after each control broadcast, and setPipParams uses it to enter the
 * mode.
 */
package com.welnofen.floatwindow.impl;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.Rational;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.floatwindow.pip.PipPermissionUtil;

import app.pip.callback.PipLifecycleListener;

@RequiresApi(api = Build.VERSION_CODES.O)
public class PictureInPictureImpl extends FloatWindowBase implements PipLifecycleListener {

    /**
     * Action of the control broadcasts; the receiver registered on entry handles only this action.
     */
    public static final String ACTION_PIP_CONTROL     = "pip_control";
    /**
     * Int extra naming the pressed control; when it is missing, the callback receives 0.
     */
    public static final String EXTRA_CONTROL_TYPE     = "pip_control_type";
    /**
     * 视频源宽高 {width, height}
     */
    public final        int[]  sourceSize             = new int[] {0, 0};
    /**
     * One builder is reused for every build, so a value set in one build, including by
     * onBuildParams, stays unless a later build overwrites it.
     */
    public final PictureInPictureParams.Builder paramsBuilder = PipBuilderFactory.newBuilder();
    @Override
    public boolean isPipSupported() {
        return PipPermissionUtil.hasPipFeature(getActivity());
    }

    @Override
    public void setPipParams(@Nullable PictureInPictureParams params) {
        // Nothing happens when PipPermissionUtil reports no picture-in-picture feature for the
        // Activity.
        if (!isPipSupported()) {
            return;
        }
        // Enters with freshly built params, which buildPictureInPictureParams has also applied
        // through setPictureInPictureParams.
        PipEnterHelper.enterPictureInPicture(getActivity(), buildPictureInPictureParams());
    }

    public PipControlCallback callback;
    public BroadcastReceiver  controlReceiver;

    public PictureInPictureImpl(Context context, View targetView) {
        super(context, targetView);
        registerLifecycle();
    }

    /**
     * 进入/退出 画中画回调监听
     */
    public final Consumer<PictureInPictureModeChangedInfo> pipModeListener = new Consumer<PictureInPictureModeChangedInfo>() {
        @Override
        public void accept(PictureInPictureModeChangedInfo info) {
            // Read into a local, so the null check and the call use the same reference even if
            // setCallback runs in between.
            final PipControlCallback callback = getCallback();
            if (callback != null) {
                callback.onPipModeChanged(info.isInPictureInPictureMode(),
                    info.getNewConfig());
            }
            // Runs after the callback, so the callback sees the change before the control receiver
            // is registered or removed.
            onPipModeChanged(info.isInPictureInPictureMode(), info.getNewConfig());
        }
    };

    @Override
    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void onPipModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (isInPictureInPictureMode) {
            // A new receiver is made on each entry and stored in controlReceiver, so the exit
            // branch unregisters this same instance.
            controlReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    if (ACTION_PIP_CONTROL.equals(intent.getAction())) {
                        int controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0);
                        final PipControlCallback callback = getCallback();
                        if (callback != null) {
                            callback.onControlClick(controlType);
                        }
                        // 更新样式
                        buildPictureInPictureParams();
                    }
                }
            };
            //接收广播
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_PIP_CONTROL);
            // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver.
            ContextCompat.registerReceiver(getActivity(), controlReceiver,
                intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().unregisterReceiver(controlReceiver);
            controlReceiver = null;
        }
    }

    /**
     * A zero in either size makes buildPictureInPictureParams use the view's size instead.
     */
    public void setSourceWidth(int sourceWidth) {
        this.sourceSize[0] = sourceWidth;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceSize[1] = sourceHeight;
    }

    public PipControlCallback getCallback() {
        return callback;
    }

    public void setCallback(PipControlCallback callback) {
        this.callback = callback;
    }

    /**
     * Example: a 1920x1080 source gives the ratio 1920/1080; if a size is 0 and the view is
     * 640x360, the ratio is 640/360.
     */
    public PictureInPictureParams buildPictureInPictureParams() {
        Rational aspectRatio = null;
        if (sourceSize[0] == 0 || sourceSize[1] == 0) {
            aspectRatio = new Rational(view.getWidth(), view.getHeight());
        } else {
            // 设置宽高比例
            aspectRatio = new Rational(sourceSize[0],  sourceSize[1]);
        }
        Rect sourceRectHint = new Rect();
        // Fills the rect with the view's visible area in global coordinates.
        view.getGlobalVisibleRect(sourceRectHint);
        PipAspectRatioHelper.setAspectRatio(paramsBuilder, aspectRatio);
        // 缩放动画效果的起始区域
        PipSourceRectHelper.setSourceRectHint(paramsBuilder, sourceRectHint);
        final PipControlCallback callback = getCallback();
        if (callback != null) {
            List<RemoteAction> actions = callback.getActions();
            if (actions != null) {
                // 自定义动作按钮
                PipActionsHelper.setActions(paramsBuilder, actions);
            }
            // Called after the ratio, hint and actions are set, so the callback can override any
            // of them.
            callback.onBuildParams(paramsBuilder);
        }
        PictureInPictureParams pictureInPictureParams = PipParamsBuildHelper.build(paramsBuilder);
        // 动态设置画中画参数
        PipParamsApplyHelper.applyParams(getActivity(), pictureInPictureParams);
        return pictureInPictureParams;
    }

    /**
     * 注册画中画状态监听：通过 addOnPictureInPictureModeChangedListener 注册，
     * Activity 销毁时通过 removeOnPictureInPictureModeChangedListener 移除。
     */
    public final void registerLifecycle() {
        // If getActivity returns null or an Activity that is not an AppCompatActivity, no listener
        // is registered and mode changes never reach this object.
        Activity activity = getActivity();
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.addOnPictureInPictureModeChangedListener(pipModeListener);
            appCompatActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    appCompatActivity.removeOnPictureInPictureModeChangedListener(
                        pipModeListener);
                    // The observer also removes itself, so nothing from this object stays attached
                    // to the destroyed Activity's lifecycle.
                    appCompatActivity.getLifecycle().removeObserver(this);
                }
            });
        }
    }

    /**
     * 画中画控制事件回调
     */
    public interface PipControlCallback {

        /**
         * Called on every mode change, before this instance handles it.
         */
        void onPipModeChanged(boolean isInPictureInPictureMode, Configuration newConfig);

        /**
         * Returning null leaves the builder's actions as they were.
         */
        List<RemoteAction> getActions();

        /**
         * @param controlType {@link #EXTRA_CONTROL_TYPE}
         */
        void onControlClick(int controlType);

        /**
         * Receives the shared builder after the ratio, hint and actions are set; its changes carry
         * over to later builds.
         */
        void onBuildParams(PictureInPictureParams.Builder builder);
    }
}
