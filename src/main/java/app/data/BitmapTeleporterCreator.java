package app.data;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import app.parcel.SafeParcelReader;

import com.google.android.gms.common.data.BitmapTeleporter;

public final class BitmapTeleporterCreator implements Parcelable.Creator {
    public BitmapTeleporterCreator() {}

    @Override
    public final Object createFromParcel(Parcel in) {
        int startPos = SafeParcelReader.readHeader(in);
        int i = 0;
        ParcelFileDescriptor parcelFileDescriptor = null;
        int j = 0;
        while (in.dataPosition() < startPos) {
            int tmp = in.readInt();
            char fieldId = (char) tmp;
            if (fieldId == '\u0001') {
                i = SafeParcelReader.readInt(in, tmp);
            } else if (fieldId == '\u0002') {
                parcelFileDescriptor = SafeParcelReader.createParcelable(in, tmp, ParcelFileDescriptor.CREATOR);
            } else if (fieldId == '\u0003') {
                j = SafeParcelReader.readInt(in, tmp);
            } else {
                SafeParcelReader.skipUnknownField(in, tmp);
            }
        }
        SafeParcelReader.validateObjectHeader(in, startPos);
        return new BitmapTeleporter(i, parcelFileDescriptor, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BitmapTeleporter[i];
    }

    public BitmapTeleporterCreator(int i) {}
}
