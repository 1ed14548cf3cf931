package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TelemetryDataCreator implements Parcelable.Creator {

    public TelemetryDataCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int v = 0;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        while (parcel.dataPosition() < i) {
            int position = parcel.readInt();
            switch ((char) position) {
                case '\u0001':
                    v = SafeParcelReader.readInt(parcel, position);
                    break;
                case '\u0002':
                    arrayList = SafeParcelReader.createTypedList(parcel, position, MethodInvocation.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, position);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new TelemetryData(v, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TelemetryData[i];
    }

    public TelemetryDataCreator(int i) {}
}
