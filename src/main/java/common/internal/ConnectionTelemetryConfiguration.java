/*
 * Immutable parcelable settings that wrap a RootTelemetryConfiguration with per-connection
 * switches, two method-key int lists and a cap on logged method invocations. The constructor takes
 * each field by its SafeParcelable id and the getters expose them. writeToParcel emits the fields
 * in id order so that the ConnectionTelemetryConfigurationCreator held in CREATOR can read them
 * back.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.parcel.OooO00o_2;
import app.parcel.OooO0OO_2;

@KeepForSdk
@SafeParcelable.Class(creator = "ConnectionTelemetryConfigurationCreator")
public class ConnectionTelemetryConfiguration extends OooO00o_2 {

    /**
     * Rebuilds instances from a Parcel, so its reading has to agree with the ids and types used in
     * writeToParcel.
     */
    @KeepForSdk
    @NonNull
    public static final Parcelable.Creator<ConnectionTelemetryConfiguration> CREATOR = new ConnectionTelemetryConfigurationCreator(0);

    /**
     * This array is held by reference: the constructor stores it as given and the getter returns
     * that same array, so changes made by a caller show up here. It may be null.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getMethodInvocationMethodKeyAllowlist", id = 4)
    public final int[] methodInvocationMethodKeyAllowlist;

    /**
     * Written under id 5 as an int. No range check is made, so zero or negative values are kept as
     * passed.
     */
    @SafeParcelable.Field(getter = "getMaxMethodInvocationsLogged", id = 5)
    public final int maxMethodInvocationsLogged;

    /**
     * Nullable like the allowlist, and likewise stored and returned without copying.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getMethodInvocationMethodKeyDisallowlist", id = 6)
    public final int[] methodInvocationMethodKeyDisallowlist;

    @SafeParcelable.Field(getter = "getMethodInvocationTelemetryEnabled", id = 2)
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.Field(getter = "getMethodTimingTelemetryEnabled", id = 3)
    public final boolean methodTimingTelemetryEnabled;

    /**
     * Written first, under id 1, as a nested parcelable. The constructor marks it NonNull but does
     * not check it.
     */
    @SafeParcelable.Field(getter = "getRootTelemetryConfiguration", id = 1)
    public final RootTelemetryConfiguration rootTelemetryConfiguration;

    @SafeParcelable.Constructor
    public ConnectionTelemetryConfiguration(
            @SafeParcelable.Param(id = 1) @NonNull RootTelemetryConfiguration rootTelemetryConfiguration,
            @SafeParcelable.Param(id = 2) boolean methodInvocationTelemetryEnabled,
            @SafeParcelable.Param(id = 3) boolean methodTimingTelemetryEnabled,
            @Nullable @SafeParcelable.Param(id = 4) int[] methodInvocationMethodKeyAllowlist,
            @SafeParcelable.Param(id = 5) int maxMethodInvocationsLogged,
            @Nullable @SafeParcelable.Param(id = 6) int[] methodInvocationMethodKeyDisallowlist) {
        this.rootTelemetryConfiguration = rootTelemetryConfiguration;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.methodInvocationMethodKeyAllowlist = methodInvocationMethodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodInvocationMethodKeyDisallowlist = methodInvocationMethodKeyDisallowlist;
    }

    @KeepForSdk
    public int getMaxMethodInvocationsLogged() {
        return this.maxMethodInvocationsLogged;
    }

    @Nullable
    @KeepForSdk
    public int[] getMethodInvocationMethodKeyAllowlist() {
        return this.methodInvocationMethodKeyAllowlist;
    }

    @KeepForSdk
    public boolean isMethodTimingTelemetryEnabled() {
        return this.methodTimingTelemetryEnabled;
    }

    @Nullable
    @KeepForSdk
    public int[] getMethodInvocationMethodKeyDisallowlist() {
        return this.methodInvocationMethodKeyDisallowlist;
    }

    @KeepForSdk
    public boolean isMethodInvocationTelemetryEnabled() {
        return this.methodInvocationTelemetryEnabled;
    }

    @NonNull
    public final RootTelemetryConfiguration getRootTelemetryConfiguration() {
        return this.rootTelemetryConfiguration;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The value returned here is passed to Oooooo0 at the end, so every field write must stay
        // between these two calls.
        int iBeginObjectHeader = OooO0OO_2.OooooOo(dest, 20293);
        // Fields go out in id order 1 to 6 regardless of declaration order. The root is read from
        // the field directly, while the rest go through their getters.
        OooO0OO_2.OoooO0O(dest, 1, this.rootTelemetryConfiguration, flags, false);
        OooO0OO_2.OooO0oO(dest, 2, isMethodInvocationTelemetryEnabled());
        OooO0OO_2.OooO0oO(dest, 3, isMethodTimingTelemetryEnabled());
        OooO0OO_2.Oooo00O(dest, 4, getMethodInvocationMethodKeyAllowlist(), false);
        OooO0OO_2.Oooo000(dest, 5, getMaxMethodInvocationsLogged());
        OooO0OO_2.Oooo00O(dest, 6, getMethodInvocationMethodKeyDisallowlist(), false);
        OooO0OO_2.Oooooo0(dest, iBeginObjectHeader);
    }
}
