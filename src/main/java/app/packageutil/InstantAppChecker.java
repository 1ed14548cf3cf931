/*
 * Answers whether this app runs as an instant app, caching one answer per application context.
 */
package app.packageutil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.util.PlatformVersion;

@KeepForSdk
public class InstantAppChecker {
    @Nullable
    public static Boolean cachedInstantApp;
    public static Context appContext;

    @KeepForSdk
    public static synchronized boolean isInstantApp(@NonNull Context context) {
        // The cache key is the application context, compared by identity, so a call with any
        // context of the same app reuses the answer.
        Context applicationContext = context.getApplicationContext();

        if (appContext != null && cachedInstantApp != null && appContext == applicationContext) {
            return cachedInstantApp;
        }

        // The cache is cleared first so that a different context never gets the old answer.
        cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            cachedInstantApp = InstantAppCompat.isInstantApp(applicationContext.getPackageManager());
        } else {
            try {
                // Before API 26, finding the instant apps runtime class in this class loader is
                // taken as the signal.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = true;
            } catch (ClassNotFoundException ignored) {
                cachedInstantApp = false;
            }
        }
        appContext = applicationContext;
        return cachedInstantApp;
    }
}
