/*
 * Parcelable answer to a certificate lookup: a result flag, an optional error message and a status
 * value, written as fields 1 to 3.
 */
package app.accountpicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import javax.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "GoogleCertificatesLookupResponseCreator")
public final class CertificatesLookupResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CertificatesLookupResponse> CREATOR = new ResultInfoCreator(0);

    @SafeParcelable.Field(getter = "getResult", id = 1)
    public final boolean result;

    @Nullable
    @SafeParcelable.Field(getter = "getErrorMessage", id = 2)
    public final String errorMessage;

    @SafeParcelable.Field(getter = "getStatusValue", id = 3)
    public final int statusValue;

    @SafeParcelable.Constructor
    public CertificatesLookupResponse(@SafeParcelable.Param(id = 1) boolean result, @SafeParcelable.Param(id = 2) String errorMessage, @SafeParcelable.Param(id = 3) int statusValue) {
        this.result = result;
        this.errorMessage = errorMessage;
        // Normalises the incoming status: 0 to 5 are kept as they are, so 3 maps to code 4 and is
        // stored as 3. Any other value maps to code 1 and is stored as 0.
        this.statusValue = ValueMapper.indexToCode(statusValue) - 1;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean getResult() {
        return this.result;
    }

    /**
     * Converts the stored index back to a code: 3 gives 4, and 0 gives 1.
     */
    public final int getStatusCode() {
        return ValueMapper.indexToCode(this.statusValue);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.result);
        // With false, a null message is left out of the parcel rather than written as an explicit
        // null.
        SafeParcelWriter.writeString(parcel, 2, this.errorMessage, false);
        SafeParcelWriter.writeInt(parcel, 3, this.statusValue);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
