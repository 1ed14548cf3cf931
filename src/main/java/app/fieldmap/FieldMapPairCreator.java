/*
 * Rebuilds a FieldMapPair from a Parcel by reading tagged fields until the object end that the
 * header reports, then calls the three-argument FieldMapPair constructor.
 */
package app.fieldmap;

import android.os.Parcel;
import android.os.Parcelable;

import app.fieldmap.FastJsonResponse.Field2;
import app.parcel.SafeParcelReader;

public final class FieldMapPairCreator implements Parcelable.Creator {
    public FieldMapPairCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String  name = null;
        Field2 field = null;
        while (parcel.dataPosition() < end) {
            int it = parcel.readInt();
            // The cast keeps the low 16 bits of the tag, which hold the field id; the full tag is
            // still passed on so the reader can find the field size.
            char xx = (char) it;
            if (xx == 1) {
                i = SafeParcelReader.readInt(parcel, it);
            } else if (xx == 2) {
                name = SafeParcelReader.createString(parcel, it);
            } else if (xx != 3) {
                // Ids other than 1, 2 and 3 are skipped by size, so a parcel with extra fields
                // still reads; missing fields keep their defaults of 0 or null.
                SafeParcelReader.skipUnknownField(parcel, it);
            } else {
                field = SafeParcelReader.createParcelable(parcel, it, FastJsonResponse.Field2.CREATOR);
            }
        }
        // Checks that reading stopped exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FieldMapPair(i, name, field);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FieldMapPair[size];
    }

    public FieldMapPairCreator(int i) {}
}
