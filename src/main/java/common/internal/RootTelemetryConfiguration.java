/*
 * Immutable parcelable holding top-level telemetry settings: a version, two boolean switches and
 * two int batch settings. The constructor fills every field from its SafeParcelable id.
 * writeToParcel writes the fields back in id order 1 to 5 so that the
 * RootTelemetryConfigurationCreator in CREATOR can read them.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.parcel.OooO00o_2;
import app.parcel.OooO0OO_2;

@KeepForSdk
@SafeParcelable.Class(creator = "RootTelemetryConfigurationCreator")
public class RootTelemetryConfiguration extends OooO00o_2 {

    @KeepForSdk
    @NonNull
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new RootTelemetryConfigurationCreator(0);

    /**
     * Taken as given; no check rejects zero or negative values.
     */
    @SafeParcelable.Field(getter = "getBatchPeriodMillis", id = 4)
    public final int batchPeriodMillis;

    @SafeParcelable.Field(getter = "getMaxMethodInvocationsInBatch", id = 5)
    public final int maxMethodInvocationsInBatch;

    @SafeParcelable.Field(getter = "getMethodInvocationTelemetryEnabled", id = 2)
    public final boolean methodInvocationTelemetryEnabled;

    @SafeParcelable.Field(getter = "getMethodTimingTelemetryEnabled", id = 3)
    public final boolean methodTimingTelemetryEnabled;

    /**
     * Written first, under id 1, as a plain int.
     */
    @SafeParcelable.Field(getter = "getVersion", id = 1)
    public final int version;

    /**
     * Parameters come in id order, which differs from the field declaration order above.
     */
    @SafeParcelable.Constructor
    public RootTelemetryConfiguration(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) boolean methodInvocationTelemetryEnabled, @SafeParcelable.Param(id = 3) boolean methodTimingTelemetryEnabled, @SafeParcelable.Param(id = 4) int batchPeriodMillis, @SafeParcelable.Param(id = 5) int maxMethodInvocationsInBatch) {
        this.version = version;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
    }

    @KeepForSdk
    public int getBatchPeriodMillis() {
        return this.batchPeriodMillis;
    }

    @KeepForSdk
    public int getMaxMethodInvocationsInBatch() {
        return this.maxMethodInvocationsInBatch;
    }

    @KeepForSdk
    public boolean isMethodInvocationTelemetryEnabled() {
        return this.methodInvocationTelemetryEnabled;
    }

    @KeepForSdk
    public boolean isMethodTimingTelemetryEnabled() {
        return this.methodTimingTelemetryEnabled;
    }

    @KeepForSdk
    public int getVersion() {
        return this.version;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The int returned here is passed to Oooooo0 at the end, so all field writes have to stay
        // between these two calls.
        int iBeginObjectHeader = OooO0OO_2.OooooOo(dest, 20293);
        // Ints go through Oooo000 and booleans through OooO0oO, each tagged with its field id, and
        // every value is read through its getter.
        OooO0OO_2.Oooo000(dest, 1, getVersion());
        OooO0OO_2.OooO0oO(dest, 2, isMethodInvocationTelemetryEnabled());
        OooO0OO_2.OooO0oO(dest, 3, isMethodTimingTelemetryEnabled());
        OooO0OO_2.Oooo000(dest, 4, getBatchPeriodMillis());
        OooO0OO_2.Oooo000(dest, 5, getMaxMethodInvocationsInBatch());
        OooO0OO_2.Oooooo0(dest, iBeginObjectHeader);
    }
}
