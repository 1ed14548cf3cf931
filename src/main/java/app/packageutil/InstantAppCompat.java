/*
 * Asks the PackageManager whether this app is an instant app; the call needs API 26.
 */
package app.packageutil;

import android.content.pm.PackageManager;

public final class InstantAppCompat {

    public static boolean isInstantApp(PackageManager packageManager) {
        return packageManager.isInstantApp();
    }
}
