/*
 * Immutable record of one method call on a service: ids, status codes, start and end times, caller
 * strings and latency, sendable across processes as a SafeParcelable. writeToParcel writes each
 * field under its numeric id, and the creator named in the class annotation rebuilds it through
 * the annotated nine-argument constructor. The ids in the field annotations, writeToParcel and the
 * constructor parameters therefore have to stay in step.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.parcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Log of a particular method invocation on a service.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "MethodInvocationCreator")
public class MethodInvocation extends AbstractSafeParcelable {
    /**
     * Parcelable looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    @NonNull
    public static final Parcelable.Creator<MethodInvocation> CREATOR =
            new MethodInvocationCreator(0);

    @SafeParcelable.Field(getter = "getMethodKey", id = 1)
    public final int methodKey;

    @SafeParcelable.Field(getter = "getResultStatusCode", id = 2)
    public final int resultStatusCode;

    @SafeParcelable.Field(getter = "getConnectionResultStatusCode", id = 3)
    public final int connectionResultStatusCode;

    @SafeParcelable.Field(getter = "getStartTimeMillis", id = 4)
    public final long startTimeMillis;

    @SafeParcelable.Field(getter = "getEndTimeMillis", id = 5)
    public final long endTimeMillis;

    /**
     * With writeNull false in writeToParcel, a null value here means nothing at all is written for
     * id 6.
     */
    @Nullable @SafeParcelable.Field(getter = "getCallingModuleId", id = 6)
    public final String callingModuleId;

    @Nullable @SafeParcelable.Field(getter = "getCallingEntryPoint", id = 7)
    public final String callingEntryPoint;

    @SafeParcelable.Field(getter = "getServiceId", defaultValue = "0", id = 8)
    public final int serviceId;

    /**
     * Defaults to -1, the same value the deprecated constructor passes. It is stored as given and
     * not computed from the start and end times.
     */
    @SafeParcelable.Field(getter = "getLatencyMillis", defaultValue = "-1", id = 9)
    public final int latencyMillis;

    // Creates MethodInvocation with latencyMillis set to -1.
    @Deprecated
    @KeepForSdk
    public MethodInvocation(
            int methodKey,
            int resultStatusCode,
            int connectionResultStatusCode,
            long startTimeMillis,
            long endTimeMillis,
            @Nullable String callingModuleId,
            @Nullable String callingEntryPoint,
            int serviceId) {
        // Passes -1 as the ninth argument, so older call sites get the same latencyMillis as the
        // annotation's defaultValue.
        this(
                methodKey,
                resultStatusCode,
                connectionResultStatusCode,
                startTimeMillis,
                endTimeMillis,
                callingModuleId,
                callingEntryPoint,
                serviceId,
                -1);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // beginObjectHeader reserves a header and returns its position, and finishObjectHeader
        // later fills in the total size. Every field write must therefore happen between the two
        // calls.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.methodKey);
        SafeParcelWriter.writeInt(dest, 2, this.resultStatusCode);
        SafeParcelWriter.writeInt(dest, 3, this.connectionResultStatusCode);
        SafeParcelWriter.writeLong(dest, 4, this.startTimeMillis);
        SafeParcelWriter.writeLong(dest, 5, this.endTimeMillis);
        SafeParcelWriter.writeString(dest, 6, this.callingModuleId, false);
        SafeParcelWriter.writeString(dest, 7, this.callingEntryPoint, false);
        SafeParcelWriter.writeInt(dest, 8, this.serviceId);
        SafeParcelWriter.writeInt(dest, 9, this.latencyMillis);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    /**
     * Parameter ids 1 to 9 bind each parcel field to its constructor argument. Values are stored
     * unchecked, so a negative code or an end time before the start time passes through unchanged.
     */
    @SafeParcelable.Constructor
    public MethodInvocation(
            @SafeParcelable.Param(id = 1) int methodKey,
            @SafeParcelable.Param(id = 2) int resultStatusCode,
            @SafeParcelable.Param(id = 3) int connectionResultStatusCode,
            @SafeParcelable.Param(id = 4) long startTimeMillis,
            @SafeParcelable.Param(id = 5) long endTimeMillis,
            @Nullable @SafeParcelable.Param(id = 6) String callingModuleId,
            @Nullable @SafeParcelable.Param(id = 7) String callingEntryPoint,
            @SafeParcelable.Param(id = 8) int serviceId,
            @SafeParcelable.Param(id = 9) int latencyMillis) {
        this.methodKey = methodKey;
        this.resultStatusCode = resultStatusCode;
        this.connectionResultStatusCode =
                connectionResultStatusCode;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.callingModuleId = callingModuleId;
        this.callingEntryPoint = callingEntryPoint;
        this.serviceId = serviceId;
        this.latencyMillis = latencyMillis;
    }
}
