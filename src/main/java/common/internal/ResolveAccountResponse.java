/*
 * Result of resolving an account, parcelled across processes: a version code, an optional account
 * accessor binder, a ConnectionResult and two flags. getAccountAccessor turns the stored binder
 * into an AccountAccessor on demand. equals compares only the connection result and that accessor,
 * so two responses that differ only in version or flags are equal. ResolveAccountResponseCreator
 * reads the fields back by the same ids writeToParcel uses.
 */
package common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import com.google.android.gms.common.ConnectionResult;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "ResolveAccountResponseCreator")
public final class ResolveAccountResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR =
            new ResolveAccountResponseCreator(0);
    @SafeParcelable.VersionField(id = 1)
    public final int versionCode;

    /**
     * Kept as the raw binder so it can be written back to a parcel unchanged; it is null when the
     * parcel carried no id 2.
     */
    @Nullable @SafeParcelable.Field(id = 2)
    public final IBinder accountAccessorBinder;

    @SafeParcelable.Field(getter = "getConnectionResult", id = 3)
    public final ConnectionResult connectionResult;

    @SafeParcelable.Field(getter = "getSaveDefaultAccount", id = 4)
    public final boolean saveDefaultAccount;

    @SafeParcelable.Field(getter = "isFromCrossClientAuth", id = 5)
    public final boolean fromCrossClientAuth;

    @SafeParcelable.Constructor
    public ResolveAccountResponse(
            @SafeParcelable.Param(id = 1) int versionCode,
            @Nullable @SafeParcelable.Param(id = 2) IBinder accountAccessorBinder,
            @SafeParcelable.Param(id = 3) ConnectionResult connectionResult,
            @SafeParcelable.Param(id = 4) boolean saveDefaultAccount,
            @SafeParcelable.Param(id = 5) boolean fromCrossClientAuth) {
        this.versionCode = versionCode;
        this.accountAccessorBinder = accountAccessorBinder;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }

    @Nullable
    public final AccountAccessor getAccountAccessor() {
        // A null binder yields null instead of being passed to AccountAccessor.Stub.asInterface.
        if (this.accountAccessorBinder == null) {
            return null;
        }
        return AccountAccessor.Stub.asInterface(this.accountAccessorBinder);
    }

    public final boolean getSaveDefaultAccount() {
        return this.saveDefaultAccount;
    }

    public final boolean isFromCrossClientAuth() {
        return this.fromCrossClientAuth;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else {
            if (!(other instanceof ResolveAccountResponse)) {
                return false;
            } else {
                ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) other;
                // Only this side's connectionResult is dereferenced, so it needs to be non-null
                // here. The accessors are compared through getAccountAccessor, which gives null
                // for both when neither binder is set.
                return this.connectionResult.equals(resolveAccountResponse.connectionResult)
                        && ObjectUtils.objectsEqual(
                        this.getAccountAccessor(), resolveAccountResponse.getAccountAccessor());
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        // With the final argument false, a null binder or connection result is omitted, and the
        // creator then leaves that field null.
        SafeParcelWriter.writeIBinder(dest, 2, this.accountAccessorBinder, false);
        // flags is passed through so the nested ConnectionResult is written with the same
        // Parcelable flags as this object.
        SafeParcelWriter.writeParcelable(dest, 3, this.connectionResult, flags, false);
        SafeParcelWriter.writeBoolean(dest, 4, this.saveDefaultAccount);
        SafeParcelWriter.writeBoolean(dest, 5, this.fromCrossClientAuth);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
