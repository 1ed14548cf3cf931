// Stands in for XXPermissions' request builder (XXPermissions.with(activity), not served): answers from the Android permission check, without asking the user.
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {

    private final Context context;
    private final List<Permission> permissions = new ArrayList<>();

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest permission(Permission... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionRequest setPermission(Permission... permissions) {
        return permission(permissions);
    }

    public void request(PermissionCallback callback) {
        List<Permission> granted = new ArrayList<>();
        List<Permission> denied = new ArrayList<>();
        for (Permission permission : permissions) {
            if (permission.isGranted(context)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (callback != null) {
            callback.onResult(granted, denied);
        }
    }

    /** Opens this app's page in the system settings, where the denied permissions can be granted. */
    public static void openSettings(Context context, List<Permission> permissions) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
