/*
 * Holds the context and content view shared by the floating-window and picture-in-picture
 * implementations, and resolves the context to an Activity through FullScreenUtils, which may
 * return null.
 */
package com.welnofen.floatwindow.impl;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.device2.FullScreenUtils;

public class FloatWindowBase {

    public Context context;
    public View view;

    public FloatWindowBase(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    @Nullable
    public Activity getActivity(){
        return FullScreenUtils.getActivity(context);
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
