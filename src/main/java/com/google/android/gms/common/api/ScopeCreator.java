/*
 * Rebuilds Scope objects from a Parcel by checking the object header, then reading tagged fields
 * until the recorded end position, and creates Scope arrays for Parcelable.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    public ScopeCreator() {}

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelableSize = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, version 0 and a null string.
        int versionCode = 0;
        String scopeUri = null;
        while (parcel.dataPosition() < parcelableSize) {
            int header = parcel.readInt();
            // The low 16 bits of the header give the field id: 1 is the version code, 2 is the
            // scope string, and any other id is skipped so that extra fields do not stop the read.
            switch ((char) header) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, parcelableSize);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int length) {
        return new Scope[length];
    }

    public ScopeCreator(int i) {}
}
