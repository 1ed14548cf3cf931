/*
 * Shows the about screen with a toolbar and the app's version name, and hides a debug input behind
 * the version label. Five quick taps on the version open a non-cancelable text dialog. Any
 * non-empty input is echoed as a toast. "666" toggles the last-watched time in AdPrefs between the
 * current time and 0, and "777" shows the domain reported by DomainConfig.
 */
package com.galderen.movie.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.galderen.movie.R;
import com.galderen.movie.base.BaseAppActivity;
import com.galderen.movie.common.util.ToastUtils;
import com.galderen.movie.databinding.ActivityAboutBinding;

import app.network.DomainConfig;
import app.prefs.AdPrefs;

public class AboutActivity extends BaseAppActivity<ActivityAboutBinding> {

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setHomeAsUpEnabled(true);
    }

    /**
     * The version text is "v" plus the version name, so a version name of 1.2.0 shows as v1.2.0.
     */
    @Override
    public void initData() {
        //设置软件版本名
        binding.tvAppVersion.setText(String.format("v%s", AppUtils.getAppVersionName()));
    }

    @Override
    public void afterInit() {
        // The listener is empty, so the icon reacts to taps but they have no effect.
        binding.sivAppIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 图标点击不做处理
            }
        });

        // 连续点击版本号 5 次后弹出输入框
        binding.tvAppVersion.setOnClickListener(new ClickUtils.OnMultiClickListener(5) {
            @Override
            public void onTriggerClick(View v) {
                // Because the dialog is not cancelable, it can only be closed with its buttons,
                // not by tapping outside or pressing back.
                InputDialog inputDialog = new InputDialog("Are you ok?", "", "确定", "取消");
                inputDialog.setCancelable(false);
                inputDialog.setOkButtonClickListener(new OnInputDialogButtonClickListener<InputDialog>() {
                    @Override
                    public boolean onClick(InputDialog baseDialog, View v1, String inputStr) {
                        // The echo runs before the switch, so "666" and "777" are shown as toasts
                        // as well as acting. Other non-empty input is only echoed.
                        if (!TextUtils.isEmpty(inputStr)) {
                            ToastUtils.show(inputStr);
                        }
                        switch (inputStr) {
                            case "666":
                                // 在当前时间与 0 之间切换记录的时间
                                long originalTime = AdPrefs.SingletonHolder.getInstance().getLastWatchedTime();
                                // This is a two-state toggle: a stored 0 becomes the current epoch
                                // milliseconds, and any non-zero value, however old, is reset to
                                // 0.
                                if (originalTime == 0) {
                                    AdPrefs.SingletonHolder.getInstance().setLastWatchedTime(System.currentTimeMillis());
                                } else {
                                    AdPrefs.SingletonHolder.getInstance().setLastWatchedTime(0);
                                }
                                break;
                            case "777":
                                // 输入777时提示当前并发主机
                                String host = DomainConfig.getInstance().getCurrentDomain();
                                ToastUtils.show("Concurrent Host: " + host);
                                break;
                        }
                        // false is returned for every input, matched or not.
                        return false;
                    }
                });
                inputDialog.show();
            }

            @Override
            public void onBeforeTriggerClick(View v, int count) {
                // count is the number of taps so far. With the trigger set at five, a count of 4
                // or more vibrates for 100 ms on the tap just before the dialog opens.
                if (count >= 4) {
                    VibrateUtils.vibrate(100L);
                }
            }
        });
    }
}
