/*
 * Pairs one field name with its Field2 descriptor so a name-to-descriptor map can travel through a
 * Parcel as a list. FieldMappingEntry builds these from a map entry, and FieldMapPairCreator
 * rebuilds them on the reading side using the same field ids.
 */
package app.fieldmap;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.fieldmap.FastJsonResponse.Field2;
import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

@ShowFirstParty
@SafeParcelable.Class(creator = "FieldMapPairCreator")
public final class FieldMapPair extends AbstractSafeParcelable   {
    @SafeParcelable.Field(id = 2)
    public final String fieldName;
    @SafeParcelable.Field(id = 3)
    public final Field2<?, ?> descriptor;
    @SafeParcelable.VersionField(id = 1)
    public final int version;


    @SafeParcelable.Constructor
    public FieldMapPair(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) String fieldName, @SafeParcelable.Param(id = 3) Field2<?, ?> descriptor) {
        this.version = version;
        this.fieldName = fieldName;
        this.descriptor = descriptor;
    }

    public static final Parcelable.Creator<FieldMapPair> CREATOR = new FieldMapPairCreator(0);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header opened here records where the object starts; finishObjectHeader later fills
        // in its length, so all fields must be written between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.fieldName, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.descriptor, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Used when building pairs from a map on the writing side; the version is fixed at 1.
     */
    public FieldMapPair(String str, Field2<?, ?> field) {
        this.version = 1;
        this.fieldName = str;
        this.descriptor = field;
    }
}
