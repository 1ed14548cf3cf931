/*
 * Converts between dp, sp and pixel sizes using the system-wide display metrics, so results do not
 * depend on any Activity or app Context.
 */
package app.common;

import android.content.res.Resources;

/**
 * dp sp转换px
 * 仅依赖Android系统资源
 */
public class DensityUtils {

    /**
     * For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28px; negative inputs
     * truncate toward zero instead.
     */
    public static int dpToPx(float dpValue) {//检测手机的分辨率 让它自动适应某个尺寸的手机，加入0.5f是为了四舍五入
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        // scaledDensity includes the user's font size setting, so sp results change when that
        // setting changes.
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int pxToSp(float pxValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

}
