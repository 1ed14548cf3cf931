/*
 * Wraps one Context to answer permission, package and caller questions through the platform
 * PackageManager and AppOpsManager. Most methods are one-line forwards whose exceptions, such as
 * NameNotFoundException for an unknown package, reach the caller unchanged. isCallerInstantApp
 * pairs Binder's calling uid with InstantAppChecker for this process and with PackageManager
 * lookups for other callers.
 */
package app.packageutil;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.google.android.gms.common.annotation.KeepForSdk;

import com.google.android.gms.common.util.PlatformVersion;

@KeepForSdk
public class PermissionChecker {
    @NonNull
    public final Context context;

    public PermissionChecker(@NonNull Context context) {
        this.context = context;
    }

    @KeepForSdk
    public int checkOwnPermission(@NonNull String permission) {
        // It grants if either the current IPC caller or this app holds the permission, returning
        // PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkCallingOrSelfPermission(permission);
    }

    @KeepForSdk
    public int checkPackagePermission(@NonNull String permission, @NonNull String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    @NonNull
    @KeepForSdk
    public ApplicationInfo getAppInfo(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @NonNull
    @KeepForSdk
    public CharSequence getAppLabel(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 are enough for the label, and getAppLabelAndIcon uses the same lookup.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        return context.getPackageManager().getApplicationLabel(applicationInfo);
    }

    @NonNull
    @KeepForSdk
    public PackageInfo getPackageInfo2(@NonNull String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    @NonNull
    @KeepForSdk
    public Pair<CharSequence, Drawable> getAppLabelAndIcon(@NonNull String packageName) throws PackageManager.NameNotFoundException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        return Pair.create(context.getPackageManager().getApplicationLabel(applicationInfo), context.getPackageManager().getApplicationIcon(applicationInfo));
    }

    @KeepForSdk
    public boolean isCallerInstantApp() {
        // When the caller's uid is this process's uid, the cached InstantAppChecker answer for
        // this app applies.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppChecker.isInstantApp(context);
        }
        // Other callers are checked only on API 26 and later. Earlier versions and uids with no
        // package name fall through to false.
        if (PlatformVersion.isAtLeastO()) {
            String instantAppPackageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (instantAppPackageName != null) {
                return InstantAppUtil.isInstantApp(context.getPackageManager(), instantAppPackageName);
            }
        }
        return false;
    }

    @TargetApi(value = Build.VERSION_CODES.KITKAT)
    public final boolean checkAppOpsPackage(int uid, @NonNull String packageName) {
        try {
            // The literal is the value of Context.APP_OPS_SERVICE.
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService("appops");
            if (appOpsManager == null) {
                // This NullPointerException isn't caught below and reaches the caller.
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            // checkPackage throws SecurityException when packageName doesn't belong to uid, and
            // the catch turns that into false.
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
