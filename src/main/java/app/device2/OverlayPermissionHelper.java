/*
 * Checks and requests the overlay permission and a default permission, shows toast messages, and
 * reports the result through a Consumer<Boolean> or an OverlayCallback. The two request methods go
 * through PermissionManager and PermissionRequest and report true at once when the permission is
 * already granted. checkOverlayPermission and handleActivityResult work as a pair. The first opens
 * the system overlay settings screen with request code 0. The second, called from
 * onActivityResult, re-checks Settings.canDrawOverlays when that code comes back.
 */
package app.device2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.galderen.movie.common.util.ToastUtils;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionRequest;

import permission.PermissionManager;

import permission.Permission;

public class OverlayPermissionHelper {

    /**
     * Used only by handleActivityResult; the request methods report through a Consumer<Boolean>
     * instead.
     */
    public interface OverlayCallback {
        void onSuccess();

        void onDenied();
    }

    public static void requestDefaultPermission(Activity activity, Consumer<Boolean> callback) {

        // Toasts and a request happen only when the permission is missing; the callback may be
        // null in every branch.
        if (!PermissionManager.getDefaultPermission().isGranted(activity)) {

            ToastUtils.show("当前无权限，请授权");

            new PermissionRequest(activity).setPermission(PermissionManager.getDefaultPermission()).request(new PermissionCallback() {
                @Override
                public void onResult(@NonNull List<Permission> granted, @NonNull List<Permission> denied) {

                    // Any denied entry counts as failure, even if other permissions in the result
                    // were granted.
                    if (!denied.isEmpty()) {
                        ToastUtils.show("授权失败");
                        if (callback != null)
                            callback.accept(false);
                    } else {
                        ToastUtils.show("授权成功");
                        if (callback != null)
                            callback.accept(true);
                    }
                }
            });


        } else {
            if (callback != null)
                callback.accept(true);
        }
    }

    /**
     * 检查是否已有悬浮窗权限，如果没有则弹出授权页面
     *
     * @param activity Activity
     * @return true 已授权，false 未授权
     */
    public static boolean checkOverlayPermission(Activity activity) {
        if (!Settings.canDrawOverlays(activity)) {
            ToastUtils.show("当前无权限，请授权");
            // The package URI opens the settings page for this app rather than the full list.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            // Request code 0 is the code handleActivityResult matches. The false returned below
            // reflects the state before the user acts on the settings screen.
            activity.startActivityForResult(intent, 0);
            return false;
        }
        return true;
    }

    public static void requestOverlayPermission(Activity activity, Consumer<Boolean> callback) {

        // Follows the same flow as requestDefaultPermission, using the overlay permission object
        // instead.
        if (!PermissionManager.getOverlayPermission().isGranted(activity)) {

            ToastUtils.show("当前无权限，请授权");

            new PermissionRequest(activity).setPermission(PermissionManager.getOverlayPermission()).request(new PermissionCallback() {
                @Override
                public void onResult(@NonNull List<Permission> granted, @NonNull List<Permission> denied) {

                    if (!denied.isEmpty()) {
                        ToastUtils.show("授权失败");
                        if (callback != null)
                            callback.accept(false);
                    } else {
                        ToastUtils.show("授权成功");
                        if (callback != null)
                            callback.accept(true);
                    }
                }
            });
        } else {
            if (callback != null)
                callback.accept(true);
        }
    }

    /**
     * 在 onActivityResult 中调用此方法处理授权返回
     *
     * @param activity Activity
     * @param data     Intent 返回数据
     * @param callback OverlayCallback 回调
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OverlayCallback callback) {
        // Other request codes are ignored with no callback. The outcome is decided by re-reading
        // canDrawOverlays; resultCode and data are not consulted.
        if (requestCode == 0) {
            if (!Settings.canDrawOverlays(activity)) {
                ToastUtils.show("授权失败");
                if (callback != null) callback.onDenied();
            } else {
                ToastUtils.show("授权成功");
                if (callback != null) callback.onSuccess();
            }
        }
    }
}
