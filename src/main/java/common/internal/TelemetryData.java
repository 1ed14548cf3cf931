/*
 * Parcelable record of a telemetry config version plus an optional list of MethodInvocation
 * entries. It is written as safe-parcel fields 1 and 2 and read back through the
 * TelemetryDataCreator held in CREATOR. The list may start null and is created on the first
 * addMethodInvocation.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import app.parcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@KeepForSdk
@SafeParcelable.Class(creator = "TelemetryDataCreator")
public class TelemetryData extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<TelemetryData> CREATOR = new TelemetryDataCreator(0);

    @SafeParcelable.Field(getter = "getTelemetryConfigVersion", id = 1)
    public final int telemetryConfigVersion;

    /**
     * Null until an entry is added or a list is passed in, so getMethodInvocations may return
     * null.
     */
    @Nullable
    @SafeParcelable.Field(getter = "getMethodInvocations", id = 2)
    public List<MethodInvocation> methodInvocations;

    @SafeParcelable.Constructor
    public TelemetryData(@SafeParcelable.Param(id = 1) int telemetryConfigVersion,
            @Nullable @SafeParcelable.Param(id = 2) List<MethodInvocation> methodInvocations) {
        this.telemetryConfigVersion = telemetryConfigVersion;
        this.methodInvocations = methodInvocations;
    }

    public final int getTelemetryConfigVersion() {
        return this.telemetryConfigVersion;
    }

    @androidx.annotation.Nullable
    public final List<MethodInvocation> getMethodInvocations() {
        return this.methodInvocations;
    }

    public final void addMethodInvocation(@NonNull MethodInvocation methodInvocation) {
        // Creating the list lazily keeps an instance built with null usable. A list passed to the
        // constructor is appended to in place, so the caller's list changes too.
        if (this.methodInvocations == null) {
            this.methodInvocations = new ArrayList<>();
        }
        this.methodInvocations.add(methodInvocation);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        int i1 = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.telemetryConfigVersion);
        // With false, a null list is left out rather than written, so a reader finds field 2
        // absent and keeps its list null.
        SafeParcelWriter.writeTypedList(parcel, 2, this.methodInvocations, false);
        SafeParcelWriter.finishObjectHeader(parcel, i1);
    }
}
