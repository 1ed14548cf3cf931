/*
 * Rebuilds a zat object from a safe-parcel encoded Parcel. createFromParcel reads the object
 * header to learn where the object ends, walks each field up to that point and dispatches on the
 * field id. It then checks that the position landed exactly at the end before constructing the
 * result. newArray covers the array half of the Parcelable.Creator contract.
 */
package common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;

public final class AccountCreator implements Parcelable.Creator {
    public AccountCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerEnd = SafeParcelReader.validateObjectHeader(parcel);
        int firstInt = 0;
        GoogleSignInAccount googleSignInAccount = null;
        int secondInt = 0;
        Account account = null;
        // Each field header carries its field id in the low 16 bits
        while (parcel.dataPosition() < headerEnd) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            // Fields may arrive in any order. Ids 1 and 3 are ints, 2 is an Account and 4 is a
            // GoogleSignInAccount, while unknown ids are skipped by their own length so extra
            // fields do not break reading.
            if (fieldId == 1) {
                firstInt = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
            } else if (fieldId == 3) {
                secondInt = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                googleSignInAccount = SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, headerEnd);
        return new zat(account, secondInt, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zat[size];
    }

    public AccountCreator(int i) {
    }
}
