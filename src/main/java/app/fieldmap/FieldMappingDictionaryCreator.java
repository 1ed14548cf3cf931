package app.fieldmap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.SafeParcelReader;

public final class FieldMappingDictionaryCreator implements Parcelable.Creator {
    public FieldMappingDictionaryCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ArrayList     arrayList   = null;
        String        rootClassName      = null;
        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001':
                    version = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case '\u0002':
                    arrayList = SafeParcelReader.createTypedList(parcel, fieldId, FieldMappingEntry.CREATOR);
                    break;
                case '\u0003':
                    rootClassName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FieldMappingDictionary(version, arrayList, rootClassName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FieldMappingDictionary[size];
    }

    public FieldMappingDictionaryCreator(int i) {}
}
