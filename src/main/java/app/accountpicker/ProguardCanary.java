/*
 * Final class holding a single string constant marked KeepForSdk.
 */
package app.accountpicker;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ProguardCanary {
  @KeepForSdk public static final String CANARY = "gms_proguard_canary";
}
