/*
 * Immutable value pairing a uid with an optional package name, parcelable in safe-parcel format.
 * Equality compares both fields, while hashing uses only the uid. toString renders them as
 * uid:name, and writeToParcel writes them as fields 1 and 2 inside an object header.
 */
package common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.parcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "ClientIdentityCreator")
@KeepForSdk
@SafeParcelable.Reserved({1000})
public class ClientIdentity extends AbstractSafeParcelable {
    @KeepForSdk
    @SafeParcelable.Field(defaultValueUnchecked = "0", id = 1)
    public final int uid;

    @Nullable
    @KeepForSdk
    @SafeParcelable.Field(defaultValueUnchecked = "null", id = 2)
    public final String packageName;

    @SafeParcelable.Constructor
    public ClientIdentity(@SafeParcelable.Param(id = 1) int uid, @Nullable @SafeParcelable.Param(id = 2) String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientIdentity)) {
            return false;
        }
        ClientIdentity clientIdentity = (ClientIdentity) obj;
        if (clientIdentity.uid != this.uid || !ObjectUtils.objectsEqual(clientIdentity.packageName, this.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing only the uid stays consistent with equals, since equal identities always share a
        // uid; identities that differ only by package name collide.
        return this.uid;
    }

    @Override
    @NonNull
    public final String toString() {
        int uid = this.uid;
        String packageName = this.packageName;
        int length = String.valueOf(packageName).length();
        // The 12 extra characters cover the longest int text, 11 characters for -2147483648, plus
        // the colon. Example: uid 10123 with name a.b gives 10123:a.b, and a null name prints as
        // 10123:null.
        StringBuilder sb = new StringBuilder(length + 12);
        sb.append(uid);
        sb.append(":");
        sb.append(packageName);
        return sb.toString();
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.uid);
        SafeParcelWriter.writeString(parcel, 2, this.packageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    @NonNull
    @KeepForSdk
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new ErrorInfoCreator(0);
}
