/*
 * Window helpers for an Activity: orientation checks, entering and leaving full screen, validity
 * and visibility tests, and a dp-to-pixel conversion. Full screen is kept in two places that enter
 * and exit change together: the hide-navigation and immersive-sticky bits of the decor view's
 * system UI visibility, and FLAG_FULLSCREEN on the window. Methods that take a Context resolve it
 * with getActivity and do nothing when no Activity is found.
 */
package app.device2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public class FullScreenUtils {

    /**
     * 判断是否是横屏
     */
    public static boolean isLandscape(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        // This and isPortrait both return false for an undefined or square orientation.
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 判断是否是竖屏
     */
    public static boolean isPortrait(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 进入全屏
     */
    @Deprecated(since = "Android 15")
    public static void enterFullScreen(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        // 隐藏导航栏
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // ORs the two bits into the current value so other system UI bits set elsewhere are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // 将 Activity 全屏
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏
     */
    @Deprecated(since = "Android 15")
    public static void exitFullScreen(Context context) {
        Activity activity = getActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // 显示导航栏
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
        // 取消 Activity 全屏
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Activity 是否无效
     */
    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing()
                || activity.isDestroyed();
    }

    /**
     * 通过 Context 获取 Activity 对象
     */
    public static Activity getActivity(Context context) {
        if (context == null) return null;
        // Unwraps nested ContextWrapper layers one base context at a time: a ContextThemeWrapper
        // around an Activity yields the Activity, while a chain ending in a context that is
        // neither yields null.
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * 窗口是否处于全屏（FLAG_FULLSCREEN）
     */
    public static boolean isFullScreen(Activity activity) {
        if (activity == null) return false;
        // Reads only the window flag; the system UI visibility bits are not checked.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Activity 能否就地切换到全屏横屏：多窗口模式下不能
     */
    public static boolean isFullScreenActivity(Activity activity) {
        // True whenever the Activity exists and is not in multi-window mode; the current window
        // flags play no part.
        return activity != null && !activity.isInMultiWindowMode();
    }

    /**
     * Activity 是否可见（至少处于 STARTED）
     */
    public static boolean isActivityVisible(Activity activity) {
        if (isActivityInvalid(activity)) return false;
        if (activity instanceof LifecycleOwner) {
            // STARTED or later covers both started and resumed Activities.
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }
        // Activities without a lifecycle fall back to window focus as the visibility test.
        return activity.hasWindowFocus();
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
