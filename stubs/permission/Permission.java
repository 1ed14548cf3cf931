// Stands in for XXPermissions' IPermission (com.github.getActivity:XXPermissions, not served): one Android permission, checked with the platform's permission check.
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public class Permission {

    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    public String getPermissionName() {
        return name;
    }

    /** The overlay permission is a special one, granted in the system settings, not at run time. */
    public boolean isGranted(Context context) {
        if (android.Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String toString() {
        return name;
    }
}
