/*
 * Rebuilds a CertificateLookupRequest from a Parcel in the safe-parcel layout.
 * validateObjectHeader gives the end position, and the loop then reads one field header at a time
 * and dispatches on its id. A field that is absent keeps its default of false or null. An unknown
 * id is skipped, so newer writers with extra fields can still be read. ensureAtEnd then checks
 * that reading stopped exactly at the end.
 */
package app.accountpicker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelReader;

public final class ClientIdentityCreator implements Parcelable.Creator {
    public ClientIdentityCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        IBinder binder = null;
        String packageName = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits of the header, which hold the field id;
            // the full int is still passed on so the reader can use the size bits.
            switch ((char) readInt) {
                case 1:
                    packageName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    binder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 5:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 1 to 5 in order.
        return new CertificateLookupRequest(packageName, firstFlag, secondFlag, binder, thirdFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CertificateLookupRequest[i];
    }

    public ClientIdentityCreator(int i) {
    }
}
