/*
 * Rebuilds a CertificatesQuery from a parcel. After validating the header, it reads fields until
 * the recorded end, dispatches on each field's id, and passes the collected values to the
 * binder-taking constructor.
 */
package app.accountpicker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.SafeParcelReader;

public final class GoogleCertificatesQueryCreator implements Parcelable.Creator {
    public GoogleCertificatesQueryCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String callingPackage = null;
        IBinder binder = null;
        // Any field missing from the parcel keeps its default here.
        boolean allowTestKeys = false;
        boolean ignoreTestKeysOverride = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header int, so the char cast extracts
            // it. Unknown ids are skipped over rather than rejected.
            switch ((char) readInt) {
                case 1:
                    callingPackage = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    allowTestKeys = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    ignoreTestKeysOverride = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the object's recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CertificatesQuery(callingPackage, binder, allowTestKeys, ignoreTestKeysOverride);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CertificatesQuery[size];
    }

    public GoogleCertificatesQueryCreator(int unused) {}
}
