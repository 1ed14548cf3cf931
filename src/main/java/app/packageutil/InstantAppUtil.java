/*
 * Asks the PackageManager whether the named package is an instant app, an API 26 call.
 */
package app.packageutil;

import android.content.pm.PackageManager;

public final class InstantAppUtil {

    public static boolean isInstantApp(PackageManager packageManager, String name) {
        return packageManager.isInstantApp(name);
    }

}
