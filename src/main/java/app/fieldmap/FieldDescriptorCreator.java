package app.fieldmap;

import android.os.Parcel;
import android.os.Parcelable;

import app.converter.ConverterWrapper;
import app.fieldmap.FastJsonResponse.Field2;
import app.parcel.SafeParcelReader;

public final class FieldDescriptorCreator implements Parcelable.Creator {
    public FieldDescriptorCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int idItem = 0;
        int       typeIn  = 0;
        boolean   typeInArray   = false;
        int       typeOut = 0;
        boolean   typeOutArray  = false;
        String    outputFieldName = null;
        int       idSafeParcelInt = 0;
        String    concreteTypeName = null;
        ConverterWrapper wrappedConverter   = null;
        while (parcel.dataPosition() < end) {
            int fieldId = parcel.readInt();
            switch ((char) fieldId) {
                case '\u0001':
                    idItem = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case '\u0002':
                    typeIn = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case '\u0003':
                    typeInArray = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case '\u0004':
                    typeOut = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case '\u0005':
                    typeOutArray = SafeParcelReader.readBoolean(parcel, fieldId);
                    break;
                case '\u0006':
                    outputFieldName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0007':
                    idSafeParcelInt = SafeParcelReader.readInt(parcel, fieldId);
                    break;
                case '\u0008':
                    concreteTypeName = SafeParcelReader.createString(parcel, fieldId);
                    break;
                case '\u0009':
                    wrappedConverter = SafeParcelReader.createParcelable(parcel, fieldId, ConverterWrapper.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, fieldId);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Field2<>(idItem, typeIn, typeInArray, typeOut, typeOutArray, outputFieldName, idSafeParcelInt, concreteTypeName, wrappedConverter);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Field2[size];
    }

    public FieldDescriptorCreator(int i) {}
}
