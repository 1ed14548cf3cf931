/*
 * Carries one class name and its field descriptors as a list of FieldMapPair items, the form in
 * which FieldMappingDictionary writes each table to a Parcel. The map constructor converts a
 * name-to-descriptor map into that list; the versioned constructor is filled from parcel data and
 * is flattened back into a map by FieldMappingDictionary.
 */
package app.fieldmap;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.Map;

import app.fieldmap.FastJsonResponse.Field2;
import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

@ShowFirstParty
@SafeParcelable.Class(creator = "FieldMappingDictionaryEntryCreator")
public final class FieldMappingEntry extends AbstractSafeParcelable {
    @SafeParcelable.VersionField(id = 1)
    public final int version;
    @SafeParcelable.Field(id = 2)
    public final String fieldName;
    /**
     * Null when built from a null map.
     */
    @Nullable
    @SafeParcelable.Field(id = 3)
    public final ArrayList<FieldMapPair> fields;

    @SafeParcelable.Constructor
    public FieldMappingEntry(@SafeParcelable.Param(id = 1) int version, @SafeParcelable.Param(id = 2) String fieldName, @SafeParcelable.Param(id = 3) ArrayList<FieldMapPair> fields) {
        this.version = version;
        this.fieldName = fieldName;
        this.fields = fields;
    }

    public static final Parcelable.Creator<FieldMappingEntry> CREATOR = new FieldMappingDictionaryEntryCreator(0);

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.version);
        SafeParcelWriter.writeString(parcel, 2, this.fieldName, false);
        // The list is written under field id 3, the id the reading side matches to this field.
        SafeParcelWriter.writeTypedList(parcel, 3, this.fields, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * One pair per map key in the map's iteration order, with the version fixed at 1.
     */
    public FieldMappingEntry(String str, Map<String, Field2<?, ?>> map) {
        this.version = 1;
        this.fieldName = str;
        ArrayList<FieldMapPair> arrayList = null;
        if (map != null) {
            arrayList = new ArrayList<>();
            for (String next : map.keySet()) {
                arrayList.add(new FieldMapPair(next, map.get(next)));
            }
        }
        this.fields = arrayList;
    }
}
