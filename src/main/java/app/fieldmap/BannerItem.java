package app.fieldmap;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelReader;

public final class BannerItem implements Parcelable.Creator {
    public BannerItem() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Parcel data = null;
        FieldMappingDictionary fieldMappingDictionary = null;
        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            char c = (char) fieldId;
            if (c == '\u0001') {
                version = SafeParcelReader.readInt(parcel, fieldId);
            } else if (c == '\u0002') {
                data = SafeParcelReader.createParcel(parcel, fieldId);
            } else if (c != '\u0003') {
                SafeParcelReader.skipUnknownField(parcel, fieldId);
            } else {
                fieldMappingDictionary = SafeParcelReader.createParcelable(parcel, fieldId, FieldMappingDictionary.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SafeParcelResponse(version, data, fieldMappingDictionary);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }

    public BannerItem(int i) {}
}
