/*
 * Base for screens without swipe-back, built on the casting-button base. Creation re-applies the
 * current locale and registers the screen with PumpkinNetObserved. Destruction removes the screen
 * from that observer and from BaseApplication's activity list. Resume and pause report the screen
 * to Umeng, and one LoadingDialog at a time serves as the loading indicator.
 */
package com.galderen.movie.activity.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.movie.view.customdialog.LoadingDialog;
import com.galderen.vcinemalibrary.base.BaseApplication;
import com.galderen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * 不带侧滑返回的activty基类
 */
public class PumpkinNoSwipBaseActivity extends PumpkinProjectScreenQuickBtnActivity {
    private LoadingDialog loadingDialog = null;  //统一的加载loadding对话框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the locale already in the configuration and writes it back through
        // updateConfiguration, applying it to this screen's resources.
        Locale locale = getResources().getConfiguration().locale;
        updateLocale(locale);
        PumpkinNetObserved.getInstance().addNetObserver(this);
    }

    private void updateLocale(Locale locale) {
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 本地语言设置
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal after super.onDestroy pairs with the addNetObserver call in onCreate.
        PumpkinNetObserved.getInstance().removeNetObserver(this);
        BaseApplication.removeActivity(this);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * 显示ProgressDialog等待框
     */
    public void showProgressDialog(Context context) {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated calls do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }

    }

    /**
     * 隐藏ProgressDialog等待框
     */
    public void dismissProgressDialog() {
        // Skips dismissing once the screen is finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && this != null && !this.isFinishing()
                ) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v 游标加载所在的输入框对象
     */
    public void hideSoftInput(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = PumpkinGlobal.getInstance()
                .getInputMethodManager();
        try {
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ee) {
            ExceptionErrorCollectManager.getInstance().collectError(ee);
            ee.printStackTrace();
        }
    }
}
