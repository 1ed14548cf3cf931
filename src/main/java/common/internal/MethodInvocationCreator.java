package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MethodInvocationCreator implements Parcelable.Creator {

    public MethodInvocationCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = SafeParcelReader.validateObjectHeader(parcel);
        int readInt = 0;
        int readInt2 = 0;
        int readInt3 = 0;
        int readInt4 = 0;
        long readLong = 0L;
        long readLong2 = 0L;
        String temps = null;
        String temps2 = null;
        int readInt5 = -1;
        while (parcel.dataPosition() < v) {

            int v2 = parcel.readInt();
            switch ((char) v2) {
                case '\u0001':
                    readInt = SafeParcelReader.readInt(parcel, v2);
                    break;
                case '\u0002':
                    readInt2 = SafeParcelReader.readInt(parcel, v2);
                    break;
                case '\u0003':
                    readInt3 = SafeParcelReader.readInt(parcel, v2);
                    break;
                case '\u0004':
                    readLong = SafeParcelReader.readLong(parcel, v2);
                    break;
                case '\u0005':
                    readLong2 = SafeParcelReader.readLong(parcel, v2);
                    break;
                case '\u0006':
                     temps = SafeParcelReader.createString(parcel, v2);
                    break;
                case '\u0007':
                     temps2 = SafeParcelReader.createString(parcel, v2);
                    break;
                case '\u0008':
                    readInt4 = SafeParcelReader.readInt(parcel, v2);
                    break;
                case '\u0009':
                    readInt5 = SafeParcelReader.readInt(parcel, v2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, v2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, v);
        return new MethodInvocation(readInt, readInt2, readInt3, readLong, readLong2, temps,temps2, readInt4, readInt5);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MethodInvocation[i];
    }

    public MethodInvocationCreator(int i) {}
}
