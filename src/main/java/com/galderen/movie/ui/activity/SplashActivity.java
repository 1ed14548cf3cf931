package com.galderen.movie.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.k.base.mvp.MvpBasePresenter;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.galderen.movie.base.BaseMvpAppActivity;
import com.galderen.movie.mvp.presenter.SplashPresenter;
import com.yf.aq.Loader;
import com.yf.aq.hidden.Hidden0;

import app.contract.RefreshView;

import io.reactivex.disposables.Disposable;

/**
 * 启动屏界面
 */
public class SplashActivity extends BaseMvpAppActivity implements RefreshView {
    public Disposable disposable;
    public MessageDialog messageDialog;
    public int skipCount = 0;

    static {
        // Runs once when the class is initialised, before onCreate or any static method here is
        // first called.
        Loader.registerNativesForClass(1, SplashActivity.class);
        Hidden0.special_clinit_1_250(SplashActivity.class);
    }

    /**
     * These static natives take the activity as an argument and are called from the helper classes
     * in this package. For example, o000000O yields the MessageDialog used by
     * SplashDialogActionListener.
     */
    public static native void o00000(SplashActivity activity);

    public static native MessageDialog o000000O(SplashActivity activity);

    public static native void o000000o(SplashActivity activity, int value);

    public static native ViewBinding o00000O(SplashActivity activity);

    public static native ViewBinding o00000O0(SplashActivity activity);

    public static native ViewBinding o00000OO(SplashActivity activity);

    @Override
    public native void OooOO0O();

    @Override
    public native int OoooOo0();

    @Override
    public native void OoooOoO(int event, @Nullable Bundle bundle);

    /**
     * StartMainAction and the skip button call this after starting MainActivity.
     */
    @Override
    public native void finish();

    public final native void o00000Oo();

    public native SplashPresenter o00000o0();

    public final native void o0000Ooo();

    @Override
    public native void o00oO0o();

    @Override
    public native void o0OOO0o();

    @Override
    public native void o0ooOO0();

    @Override
    public native MvpBasePresenter o0ooOoO();

    @Override
    public native void onBackPressed();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onPause();

    @Override
    public native void onResume();

    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    @Override
    public native void ooOO();
}
