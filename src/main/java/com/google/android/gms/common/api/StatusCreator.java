/*
 * Rebuilds a Status from a parcel by reading tagged fields up to the object's end and then
 * checking that the end was reached exactly; newArray supplies typed Status arrays.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The CREATOR for the {@link Status} class.
 */
public final class StatusCreator implements Parcelable.Creator {

    public StatusCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's fields end, and it bounds
        // the loop below.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int i = 0;
        String str = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            char fieldId = (char) readHeader;
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, readHeader);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = SafeParcelReader.createParcelable(parcel, readHeader, ConnectionResult.CREATOR);
            } else if (fieldId == 1000) {
                // Field 1000 carries the version code, which is passed first to the constructor.
                versionCode = SafeParcelReader.readInt(parcel, readHeader);
            } else {
                // Unrecognised ids are skipped instead of rejected, so extra fields do not stop
                // the read.
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Fields absent from the parcel keep their defaults: 0 for both ints and null for the
        // string, intent and connection result.
        Status status = new Status(versionCode, i, str, pendingIntent, connectionResult);
        return status;
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }

    public StatusCreator(int i) {
    }
}
