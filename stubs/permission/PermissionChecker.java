// Stands in for XXPermissions' denial checks (XXPermissions.isDoNotAskAgainPermissions, not served).
package permission;

import android.app.Activity;

import java.util.List;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    /** A denied permission whose rationale is no longer offered was denied with "don't ask again". */
    public static boolean isDoNotAskAgain(Activity activity, List<Permission> denied) {
        if (activity == null || denied == null) {
            return false;
        }
        for (Permission permission : denied) {
            if (!permission.isGranted(activity)
                    && !activity.shouldShowRequestPermissionRationale(permission.getPermissionName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPermanentlyDenied(Activity activity, List<Permission> denied) {
        return isDoNotAskAgain(activity, denied);
    }
}
