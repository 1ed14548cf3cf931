/*
 * Static picture-in-picture checks: whether the app op allows it, whether the activity is in it
 * now, and whether the device declares the feature. Each returns false for a null activity or
 * below the API level it needs. Only hasPipPermission has side effects: a toast and an attempt to
 * open the settings screen.
 */
package app.floatwindow.pip;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.galderen.movie.common.util.ToastUtils;

public class PipPermissionUtil {

    /**
     * 判断并请求画中画权限（动态申请）
     */
    public static boolean hasPipPermission(Activity activity) {
        if (activity == null) return false;
        AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        boolean hasPerm = false;
        // Below API 26 it returns false without showing a prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O/*26*/) {
            // API 29 and later use unsafeCheckOpNoThrow, older levels use checkOpNoThrow; only
            // MODE_ALLOWED counts, so ignored, errored or default modes all mean no permission.
            hasPerm = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q/*29*/)
                    ? appOpsManager.unsafeCheckOpNoThrow
                    (AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                            android.os.Process.myUid(),
                            activity.getPackageName()) ==
                    AppOpsManager.MODE_ALLOWED
                    : appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                    android.os.Process.myUid(),
                    activity.getPackageName()) ==
                    AppOpsManager.MODE_ALLOWED;
            if (!hasPerm) {
                ToastUtils.show("当前无权限，请授权");
                // If no activity handles the settings intent, the exception is swallowed and the
                // result stays false.
                try {
                    activity.startActivity(new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                } catch (Exception ignored) {
                }
            }

        }
        return hasPerm;
    }

    /**
     * 运行时判断当前是否在画中画模式
     */
    public static boolean isPipActive(Activity activity) {
        if (activity == null) return false;
        boolean isPip = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N/*24*/) {
            isPip = PipModeUtil.isInPipMode(activity);
        }
        return isPip;
    }

    /**
     * 判断设备是否支持画中画
     *
     * @return 支持回true
     */
    public static boolean hasPipFeature(Activity activity) {
        if (activity == null) return false;
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        }
        return result;
    }
}
