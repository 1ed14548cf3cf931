/*
 * Keeps one process-wide PermissionChecker, created lazily from the first context passed in.
 */
package app.packageutil;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

@KeepForSdk
public class PermissionCheckerProvider {
    @Nullable
    public PermissionChecker checker = null;
    /**
     * getChecker goes through this instance, so replacing it swaps the checker for all of its
     * callers.
     */
    public static PermissionCheckerProvider sharedInstance = new PermissionCheckerProvider();

    @NonNull
    @KeepForSdk
    public static PermissionChecker getChecker(@NonNull Context context) {
        return sharedInstance.getOrCreateChecker(context);
    }

    @NonNull
    @VisibleForTesting
    public final synchronized PermissionChecker getOrCreateChecker(@NonNull Context context) {
        Context appContext = null;
        // Once a checker exists, later contexts are ignored. The application context is preferred,
        // with the given context used when it is null.
        if (checker == null) {
            if (context.getApplicationContext() != null) {
                appContext = context.getApplicationContext();
            } else {
                appContext = context;
            }
            checker = new PermissionChecker(appContext);
        }
        return checker;
    }
}
