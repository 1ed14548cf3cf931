/*
 * Two string constants naming source kinds, "local" and "url".
 */
package common.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class SourceTypes {

    @KeepForSdk
    @NonNull
    public static final String LOCAL_SOURCE = "local";

    @KeepForSdk
    @NonNull
    public static final String URL_SOURCE = "url";
}
