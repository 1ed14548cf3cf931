/*
 * Holds account type strings: the single default type, and an array of three types that starts
 * with that same value.
 */
package common.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class GoogleAccountTypes {
    @KeepForSdk
    @NonNull
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";
    @NonNull
    public static final String[] GOOGLE_ACCOUNT_TYPES = {"com.google", "com.google.work", "cn.google"};
}
