package com.galderen.movie.common.util;

import android.app.Activity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * 导航栏工具：弹窗回调用来判断是否有虚拟导航栏并取其高度
 */
public class BarUtils {

    /**
     * 当前界面是否显示虚拟导航栏；没有界面时按没有导航栏处理
     */
    public static boolean hasNavBar(Activity activity) {
        if (activity == null || !com.blankj.utilcode.util.BarUtils.isSupportNavBar()) {
            return false;
        }
        return com.blankj.utilcode.util.BarUtils.isNavBarVisible(activity);
    }

    /**
     * 虚拟导航栏高度（像素），取自系统资源
     */
    public static int getNavBarHeight(Activity activity) {
        return com.blankj.utilcode.util.BarUtils.getNavBarHeight();
    }

    /**
     * 显示或隐藏状态栏和导航栏；隐藏时从屏幕边缘滑动可临时呼出
     */
    public static void setSystemBarsVisible(Activity activity, boolean visible) {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (visible) {
            controller.show(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    /**
     * 显示或隐藏状态栏；隐藏时从屏幕边缘滑动可临时呼出
     */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (activity == null) return;
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (visible) {
            controller.show(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.statusBars());
        }
    }
}
