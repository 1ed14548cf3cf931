/*
 * Describes a named feature with a version and passes it between processes as a SafeParcelable.
 * The version lives in two fields, a long one and a deprecated int one. getVersion() uses the long
 * value unless it is -1, in which case it falls back to the int. equals, hashCode and toString all
 * use the name with this resolved version, so features with equal names compare equal whichever
 * field carried the version. FeatureCreator rebuilds instances from what writeToParcel writes.
 */
package app.accountpicker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;

import app.parcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.internal.ObjectUtils;

@KeepForSdk
@SafeParcelable.Class(creator = "FeatureCreator")
public class Feature extends AbstractSafeParcelable {
    @androidx.annotation.NonNull
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator(0);

    @SafeParcelable.Field(getter = "getName", id = 1)
    public final String name;

    @Deprecated
    @SafeParcelable.Field(getter = "getOldVersion", id = 2)
    public final int oldVersion;

    @SafeParcelable.Field(defaultValue = "-1", getter = "getVersion", id = 3)
    public final long version;

    @SafeParcelable.Constructor
    public Feature(@SafeParcelable.Param(id = 1) @androidx.annotation.NonNull String str, @SafeParcelable.Param(id = 2) int i, @SafeParcelable.Param(id = 3) long j) {
        name = str;
        oldVersion = i;
        version = j;
    }

    @KeepForSdk
    @androidx.annotation.NonNull
    public String getName() {
        return name;
    }

    @KeepForSdk
    public long getVersion() {
        long j = version;
        // For example, version -1 with oldVersion 7 gives 7, while version 12 gives 12 whatever
        // oldVersion holds.
        if (j == -1) {
            return (long) oldVersion;
        }
        return j;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if ((obj instanceof Feature)) {
            Feature feature = (Feature) obj;
            // Two null names count as equal, and a null name never equals a non-null one.
            return ((getName() != null && getName().equals(feature.getName())) || (getName() == null && feature.getName() == null)) && getVersion() == feature.getVersion();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{getName(), Long.valueOf(getVersion())});
    }

    @Override
    @androidx.annotation.NonNull
    public final String toString() {
        ObjectUtils.ToStringHelper toStringHelper = ObjectUtils.toStringHelper(this);
        toStringHelper.add("name", getName());
        toStringHelper.add("version", Long.valueOf(getVersion()));
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(@androidx.annotation.NonNull Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, getName(), false);
        SafeParcelWriter.writeInt(parcel, 2, oldVersion);
        // Field 3 carries the resolved version, so an object read with version -1 and oldVersion 7
        // is written back with 7 in both field 2 and field 3.
        SafeParcelWriter.writeLong(parcel, 3, getVersion());
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @KeepForSdk
    public Feature(@androidx.annotation.NonNull String name, long version) {
        this.name = name;
        this.version = version;
        // With oldVersion at -1, getVersion() returns the long field unless that too is -1.
        oldVersion = -1;
    }
}
