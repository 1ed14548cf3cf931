/*
 * Wraps availability checks for the Google Play Services package and builds Play Store intents for
 * error codes. Most methods pass their arguments to OooO0O0_2 and return its answer unchanged;
 * checkAvailability remaps one case, and buildErrorIntent composes its intent itself.
 * buildErrorPendingIntent wraps buildErrorIntent, which getErrorIntent and getErrorPendingIntent
 * both reach with a null detailsUri. With no instance fields, INSTANCE and new instances behave
 * alike.
 */
package app.accountpicker;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.OooO0O0_2;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.HideFirstParty;
import com.google.android.gms.common.internal.ShowFirstParty;

import features.FeatureChecker;
import common.internal.PlayIntents;
import app.packageutil.PermissionCheckerProvider;

@KeepForSdk
@ShowFirstParty
public class PlayServicesAvailability {

  /**
   * Serves as the maxMajor that isGooglePlayServicesAvailable passes and as the number after
   * gcore_ in details intents.
   */
  @KeepForSdk
  public static final int CLIENT_VERSION = OooO0O0_2.OooO00o;

  @KeepForSdk
  public static final String TAG_D = "d";

  @KeepForSdk public static final String TAG_N = "n";

  /** Google Play Services 应用包名 */
  @NonNull @KeepForSdk
  public static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

  /** Google Play 商店应用包名 */
  @NonNull @KeepForSdk
  public static final String VENDING_PACKAGE = "com.android.vending";

  /**
   * Shared instance returned by getInstance; the public no-arg constructor can still create
   * others.
   */
  public static final PlayServicesAvailability INSTANCE = new PlayServicesAvailability(0);

  @KeepForSdk
  public PlayServicesAvailability() {}

  @NonNull
  @KeepForSdk
  public static PlayServicesAvailability getInstance() {
    return INSTANCE;
  }

  @KeepForSdk
  public void initialize(@NonNull Context context) {
    OooO0O0_2.OooO00o(context);
  }

  @KeepForSdk
  @ShowFirstParty
  public int getAvailability(@NonNull Context context) {
    return OooO0O0_2.OooO0Oo(context);
  }

  @KeepForSdk
  @ShowFirstParty
  public int getApkVersion(@NonNull Context context) {
    return OooO0O0_2.OooO0o0(context);
  }

  @Deprecated
  @KeepForSdk
  @ShowFirstParty
  @Nullable
  public Intent getErrorIntent(int errorCode) {
    // A null context skips the wearable check and leaves the package and version segments empty.
    return buildErrorIntent(/* context= */ null, errorCode, /* detailsUri= */ null);
  }

  @KeepForSdk
  @Nullable
  public PendingIntent getErrorPendingIntent(@NonNull Context context, int errorCode, int requestCode) {
    return buildErrorPendingIntent(
        context, errorCode, requestCode, /* detailsUri= */ null);
  }

  @KeepForSdk
  @ShowFirstParty
  @Nullable
  public Intent buildErrorIntent(
      @Nullable Context context, int errorCode, @Nullable String detailsUri) {
    // Codes 1 and 2 lead to the details page, 3 to the store page for Play Services, and any other
    // code to null.
    switch (errorCode) {
      case 1:
      case 2:
        // Wearables get the store home intent, so the gcore_ string is never built for them.
        if (context != null && FeatureChecker.isWearable(context)) {
          return PlayIntents.getPlayStoreHomeIntent();
        }
        // Builds gcore_<CLIENT_VERSION>-<detailsUri>-<package>-<versionCode>, keeping every dash
        // when a segment is missing: with CLIENT_VERSION V, detailsUri x, package p and version 7
        // this gives gcore_V-x-p-7, and with nothing but V it gives gcore_V---.
        StringBuilder stringBuilder = new StringBuilder(256);
        stringBuilder.append("gcore_");
        stringBuilder.append(CLIENT_VERSION);
        stringBuilder.append("-");
        if (!TextUtils.isEmpty(detailsUri)) {
          stringBuilder.append(detailsUri);
        }
        stringBuilder.append("-");
        if (context != null) {
          stringBuilder.append(context.getPackageName());
        }
        stringBuilder.append("-");
        if (context != null) {
          // A failed lookup drops only the version, keeping the dash before it.
          try {
            int versionCode = PermissionCheckerProvider.getChecker(context)
                                  .getPackageInfo(context.getPackageName(), 0)
                                  .versionCode;
            stringBuilder.append(versionCode);
          } catch (PackageManager.NameNotFoundException e) {
            // 取不到版本号时省略
          }
        }
        return PlayIntents.getPlayStoreDetailsIntent(PLAY_SERVICES_PACKAGE, stringBuilder.toString());
      case 3:
        return PlayIntents.getPlayStoreIntent(PLAY_SERVICES_PACKAGE);
      default:
        return null;
    }
  }

  @KeepForSdk
  @ShowFirstParty
  @Nullable
  public PendingIntent buildErrorPendingIntent(
      @NonNull Context context, int errorCode, int requestCode, @Nullable String detailsUri) {
    Intent errorIntent = buildErrorIntent(context, errorCode, detailsUri);
    // No intent means no PendingIntent is created.
    if (errorIntent == null) {
      return null;
    } else {
      // FLAG_UPDATE_CURRENT lets a matching existing PendingIntent take this intent's extras
      // rather than keep its old ones.
      return PendingIntent.getActivity(
          context,
          requestCode,
          errorIntent,
          PendingIntent.FLAG_UPDATE_CURRENT | com.google.android.gms.internal.common.o000oOoO_2.OooO00o);
    }
  }

  @KeepForSdk
  @NonNull
  public String getErrorString(int errorCode) {
    return OooO0O0_2.OooO0oO(errorCode);
  }

  @HideFirstParty
  @KeepForSdk
  public int isGooglePlayServicesAvailable(@NonNull Context context) {
    return checkAvailability(context, CLIENT_VERSION);
  }

  @KeepForSdk
  public int checkAvailability(@NonNull Context context, int maxMajor) {
    int availability = OooO0O0_2.OooOOO0(context, maxMajor);

    // When OooO0O0_2.OooOOOO holds for the result, the same test isUserRecoverableError uses, 18
    // is reported instead of the original code.
    if (OooO0O0_2.OooOOOO(context, availability)) {
      return 18;
    }

    return availability;
  }

  @KeepForSdk
  @ShowFirstParty
  public boolean isUserRecoverableError(@NonNull Context context, int errorCode) {
    return OooO0O0_2.OooOOOO(context, errorCode);
  }

  @KeepForSdk
  public boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
    return OooO0O0_2.OooOo0(context, packageName);
  }

  @KeepForSdk
  @ShowFirstParty
  public boolean isPlayServicesDisabled(@NonNull Context context, int errorCode) {
    return OooO0O0_2.OooOOOo(context, errorCode);
  }

  @KeepForSdk
  public boolean isErrorRecoverable(int errorCode) {
    return OooO0O0_2.OooOOoo(errorCode);
  }

  @KeepForSdk
  public void throwIfUnavailable(@NonNull Context context, int maxMajor)
      throws ConnectionStatusException, AvailabilityException {
    // Failures surface as the two declared checked exceptions, raised from OooO0O0_2.OooO0OO.
    OooO0O0_2.OooO0OO(context, maxMajor);
  }

  public PlayServicesAvailability(int unused) {}
}
