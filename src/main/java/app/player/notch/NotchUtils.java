/*
 * Detects whether a screen has a notch or display cutout and estimates how many pixels to keep
 * clear of it. On Android P and later the answer comes from the DisplayCutout in the decor view's
 * root window insets. Before P it falls back to vendor probes, each gated by a RomUtils
 * manufacturer check and then done through reflection on vendor classes, system properties, system
 * features, or android dimen and bool resources. Every probe swallows its failure and reports
 * false or 0. getNotchSafeHeight uses hasNotchActivity as a gate, then combines these sources to
 * pick one height.
 */
package app.player.notch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 刘海屏工具类
 * 用于检测设备是否有刘海、刘海的位置和大小
 * 支持各种品牌的刘海屏设备
 */
public class NotchUtils {

    /** MIUI 系统属性类名 */
    public static final String SYSTEM_PROPERTIES_CLASS = "android.os.SystemProperties";
    /** MIUI ROM 刘海標識屬性鍵 */
    public static final String MIUI_NOTCH_PROP = "ro.miui.notch";
    /** 华为 NotchSize工具類名 */
    public static final String HUAWEI_NOTCH_UTIL_CLASS = "com.huawei.android.util.HwNotchSizeUtil";
    /** vivo FtFeature 工具類名 */
    public static final String FT_FEATURE_CLASS = "android.util.FtFeature";
    /** Lenovo 刘海屏配置资源名 */
    public static final String SCREEN_HAS_NOTCH_RES = "config_screen_has_notch";
    /** OPPO 刘海屏系统特性 */
    public static final String OPPO_NOTCH_FEATURE = "com.oppo.feature.screen.heteromorphism";
    /** Flyme 刘海屏配置类名 */
    public static final String FLYME_FEATURE_CLASS = "flyme.config.FlymeFeature";

    /**
     * 判断Activity是否有刘海
     * @param activity 要检测的Activity
     * @return 是否有刘海
     */
    public static boolean hasNotch(Activity activity) {
        // Relies on insets only, so it is false below P regardless of vendor hardware.
        return getNotchCutout(activity) != null;
    }

    /**
     * 将dp转换为px
     * @param context 上下文
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(Context context, int dp) {
        // Truncates the float result, e.g. 32dp at density 2.75 gives 88 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取刘海区域信息
     * @param activity 要检测的Activity
     * @return 刘海区域信息，如果没有刘海则返回null
     */
    public static DisplayCutout getNotchCutout(Activity activity) {
        // Uses the decor view so the insets cover the whole window.
        return getCutout(activity.getWindow().getDecorView());
    }

    /**
     * 从视图获取刘海区域信息
     * @param view 要检测的视图
     * @return 刘海区域信息，如果没有刘海则返回null
     */
    public static DisplayCutout getCutout(View view) {
        DisplayCutout displayCutout = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && view != null) {
            // getRootWindowInsets returns null until the view is attached to a window, so an early
            // call yields no cutout.
            WindowInsets windowInsets = view.getRootWindowInsets();
            if (windowInsets != null) {
                displayCutout = windowInsets.getDisplayCutout();
            }
        }
        // Stays null below P or for a null view.
        return displayCutout;
    }

        

    /**
     * 获取华为刘海屏尺寸
     * @param context 上下文
     * @return 刘海尺寸数组 [宽度, 高度]
     */
    public static int[] getHuaweiNotchSize(Context context) {
        // The fallback {0, 0} is returned on any reflective failure; callers read index 1 as the
        // height.
        int[] ret = new int[]{0, 0};
        try {
            // Loads through the context's class loader; the size probe and the presence probe load
            // the same utility class.
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass(HUAWEI_NOTCH_UTIL_CLASS);
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            return (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            // 如果获取华为刘海屏尺寸失败，返回默认值
        }
        return ret;
    }

    /**
     * 获取Flyme刘海屏高度（从系统资源）
     * @param context 上下文
     * @return 刘海屏高度（像素）
     */
    public static int getFringeHeight(Context context) {
        // getIdentifier returns 0 when the android package has no such dimen, which is why only
        // positive ids are read.
        int resourceId = context.getResources().getIdentifier("fringe_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 获取Lenovo刘海屏高度（从系统资源）
     * @param context 上下文
     * @return 刘海屏高度（像素）
     */
    public static int getNotchHeightShort(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_h", "dimen", "android");
        int notchHeight = 0;
        if (resourceId > 0) {
            notchHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return notchHeight;
    }

    /**
     * 获取刘海屏安全高度
     * @param activity 要检测的Activity
     * @return 刘海屏安全高度（像素），没有刘海则返回0
     */
    public static int getNotchSafeHeight(Activity activity) {
        // The gate uses the same API-level split as the branch below, so a pre-P device reaching
        // the vendor chain has passed at least one vendor probe.
        if (!hasNotchActivity(activity)) {
            return 0;
        }

        int height = 0;
        // density holds the status bar height in pixels; it is the floor for the vivo and OPPO
        // estimates.
        int density = com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
        DisplayCutout cutout = getNotchCutout(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cutout != null) {
            // In portrait the top inset is the height; in landscape the notch sits on a side, so
            // the non-zero side inset is taken, e.g. left 0 and right 88 gives 88.
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                height = cutout.getSafeInsetTop();
            } else {
                int safeInsetLeft = cutout.getSafeInsetLeft();
                int safeInsetRight = cutout.getSafeInsetRight();
                if (safeInsetLeft == 0) {
                    height = safeInsetRight;
                } else {
                    height = safeInsetLeft;
                }
            }
        } else {
            // The checks are not exclusive: each matching one overwrites height, so the last match
            // wins, with Flyme taking precedence over all.
            if (hasMiuiNotch(activity)) {
                height = getNotchHeightDimen(activity);
            }
            if (hasHuaweiNotch(activity)) {
                height = getHuaweiNotchSize(activity)[1];
            }
            if (hasFtNotch(activity)) {
                // Example: 32dp at density 3.0 gives 96 px; if the status bar is 100 px the result
                // becomes 100.
                height = dpToPx(activity, 32);
                if (height < density) {
                    height = density;
                }
            }
            if (hasOppoNotch(activity)) {
                // A fixed 80 px, raised to the status bar height when that is larger.
                height = 80;
                if (height < density) {
                    height = density;
                }
            }

            if (hasNotchResource(activity)) {
                height = getNotchHeightShort(activity);
            }

            if (hasFlymeNotch()) {
                height = getFringeHeight(activity);
            }
        }
        return height;
    }

    /**
     * 获取MIUI刘海屏高度（从系统资源）
     * @param context 上下文
     * @return 刘海屏高度（像素）
     */
    public static int getNotchHeightDimen(Context context) {
        // Reads the android notch_height dimen; 0 when the resource is absent.
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 判断某个View是否有刘海
     * @param view 要检测的View
     * @return 是否有刘海
     */
    public static boolean hasCutout(View view) {
        return getCutout(view) != null;
    }

    /**
     * 判断是否是华为刘海屏
     * @param context 上下文
     * @return 是否是华为刘海屏
     */
    @SuppressLint("PrivateApi")
    public static boolean hasHuaweiNotch(Context context) {
        // The manufacturer gate avoids class loading on other vendors.
        if (!RomUtils.isHuawei()) {
            return false;
        }
        
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass(HUAWEI_NOTCH_UTIL_CLASS);
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Any failure, including a missing class or method, yields false.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            // 如果检测华为刘海屏失败，返回false
            return false;
        }
    }

    /**
     * 判断当前设备是否包含有刘海屏（Lenovo）
     * @param context 上下文
     * @return 是否包含有刘海屏
     */
    public static boolean hasNotchResource(Context context) {
        boolean hasNotch = false;
        if (RomUtils.isLenovo()) {
            // Only a positive resource id is read; the boolean resource then decides directly.
            int resourceId = context.getResources().getIdentifier(SCREEN_HAS_NOTCH_RES, "bool", "android");
            if (resourceId > 0) {
                hasNotch = context.getResources().getBoolean(resourceId);
            }
        }
        return hasNotch;
    }

    /**
     * 判断是否是oppo刘海屏
     * @param context 上下文
     * @return 是否是oppo刘海屏
     */
    public static boolean hasOppoNotch(Context context) {
        if (!RomUtils.isOppo()) {
            return false;
        }
        try {
            // The answer is the PackageManager system feature flag.
            return context.getPackageManager().hasSystemFeature(OPPO_NOTCH_FEATURE);
        } catch (Exception e) {
            // 如果检测OPPO刘海屏失败，返回false
            return false;
        }
    }

    /**
     * 判断是否是小米刘海屏（读取 ro.miui.notch）
     * @param context 上下文
     * @return 是否是小米刘海屏
     */
    @SuppressLint("PrivateApi")
    public static boolean hasMiuiNotch(Context context) {
        if (!RomUtils.isXiaomi()) {
            return false;
        }
        int result = 0;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class SystemProperties = classLoader.loadClass(SYSTEM_PROPERTIES_CLASS);
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            // getInt with default 0 means an unset property reads as 0; only exactly 1 counts as a
            // notch.
            Object invoke = getInt.invoke(SystemProperties, MIUI_NOTCH_PROP, 0);
            if (invoke != null) {
                result = (int) invoke;
            }
        } catch (NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException | ClassNotFoundException e) {
            // 如果检测 MIUI 刘海屏失败，返回 false
        }
        // A missing class or method leaves result at 0, so the method returns false.
        return result == 1;
    }

    /**
     * 判断 vivo 是否有刘海屏
     * @param context 上下文
     * @return 是否是 vivo 刘海屏
     */
    @SuppressLint("PrivateApi")
    public static boolean hasFtNotch(Context context) {
        if (!RomUtils.isVivo()) {
            return false;
        }
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass(FT_FEATURE_CLASS);
            // 刘海屏特征码： 32
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
            // The feature code is passed as the int argument; any reflective failure falls through
            // to false.
            return (boolean) isFeatureSupport.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            // 如果检测 vivo 刘海屏失败，返回 false
        }
        return false;
    }

    /**
     * 判断是否支持Flyme刘海屏
     * @return 是否支持Flyme刘海屏
     */
    public static boolean hasFlymeNotch() {
        // No Context is needed, since Flyme detection reads a static field.
        if (!RomUtils.isMeizu()) {
            return false;
        }
        try {
            // 刘海屏类： flyme.config.FlymeFeature
            Class FlymeFeature = Class.forName(FLYME_FEATURE_CLASS);
            Field isFringeDeviceField = FlymeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            
            // get(null) reads a static field; a false field value and a failure both give false.
            return (boolean) isFringeDeviceField.get(null);
        } catch (Exception e) {
            // 如果检测Flyme刘海屏失败，返回false
        }
        return false;
    }

    /**
     * 判断View是否有刘海屏
     * @param view 要检测的View
     * @return 是否有刘海
     */
    public static boolean hasNotchView(View view) {
        // A null view is treated as having no notch instead of throwing.
        if (view == null) {
            return false;
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return hasCutout(view);
        } else {
            // Below P this probe set omits the Lenovo resource and Flyme checks that
            // hasNotchActivity includes.
            return hasMiuiNotch(view.getContext()) ||
                    hasHuaweiNotch(view.getContext()) ||
                    hasOppoNotch(view.getContext()) ||
                    hasFtNotch(view.getContext());
        }
    }

    /**
     * 判断Activity是否有刘海
     * @param activity 要检测的Activity
     * @return 是否有刘海
     */
    public static boolean hasNotchActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return hasNotch(activity);
        } else {
            // Short-circuits at the first vendor probe that reports a notch.
            return hasMiuiNotch(activity) ||
                    hasHuaweiNotch(activity) ||
                    hasOppoNotch(activity) ||
                    hasFtNotch(activity) ||
                    hasNotchResource(activity) ||
                    hasFlymeNotch();
        }
    }

}
