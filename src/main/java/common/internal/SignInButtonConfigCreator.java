/*
 * Reads a SignInButtonConfig back from a SafeParcel by looping over field headers up to the end
 * found by validateObjectHeader. It keeps ids 1 to 4 and skips the rest, then checks that the
 * parcel ends exactly there before building the object.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInButtonConfigCreator implements Parcelable.Creator {
    public SignInButtonConfigCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // An id absent from the parcel keeps its start value: 0 for the integers and null for
        // scopes.
        int versionCode = 0;
        int colorScheme = 0;
        Scope[] scopes = null;
        int buttonSize = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readHeader) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    buttonSize = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    colorScheme = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 4:
                    // Each element is rebuilt through Scope.CREATOR. If the id appears twice, the
                    // later array replaces the earlier one.
                    scopes = SafeParcelReader.createTypedArray(parcel, readHeader, Scope.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws if the reads did not stop exactly at the object's end, so a wrong field size is
        // not silently accepted.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new SignInButtonConfig(versionCode, buttonSize, colorScheme, scopes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInButtonConfig[i];
    }

    public SignInButtonConfigCreator(int i) {
    }
}
