/*
 * Rebuilds a CertificatesLookupResponse from a safe-parcel Parcel. It reads fields by id until the
 * end position given by the header: 1 is a boolean flag, 2 is the message string and 3 is the int
 * code. Unknown ids are skipped, and absent fields stay false, null or 0.
 */
package app.accountpicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultInfoCreator implements Parcelable.Creator {
    public ResultInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        int code = 0;
        String message = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    message = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    code = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is flag, message, code, which matches the field ids 1, 2, 3.
        return new CertificatesLookupResponse(flag, message, code);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CertificatesLookupResponse[i];
    }

    public ResultInfoCreator(int i) {
    }
}
