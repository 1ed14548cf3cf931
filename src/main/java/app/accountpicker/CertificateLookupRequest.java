/*
 * Parcelable request carrying a calling package, three flags and the caller's Context. The Context
 * crosses the parcel as an IBinder: the constructor used for reading unwraps it through the
 * ObjectWrapper stub, and writeToParcel wraps it again. Fields go out as ids 1 to 5 between a
 * header start and its finish, which uses the recorded start position.
 */
package app.accountpicker;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperImpl;
import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

@SafeParcelable.Class(creator = "GoogleCertificatesLookupQueryCreator")
public final class CertificateLookupRequest extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CertificateLookupRequest> CREATOR = new ClientIdentityCreator(0);

    @SafeParcelable.Field(getter = "getCallingPackage", id = 1)
    public final String callingPackage;

    @SafeParcelable.Field(getter = "getAllowTestKeys", id = 2)
    public final boolean allowTestKeys;

    /**
     * The annotation declares false as the value when field 3 is absent.
     */
    @SafeParcelable.Field(defaultValue = "false", getter = "getIgnoreTestKeysOverride", id = 3)
    public final boolean ignoreTestKeysOverride;

    @SafeParcelable.Field(getter = "getCallingContextBinder", id = 4, type = "android.os.IBinder")
    public final Context callingContextBinder;

    @SafeParcelable.Field(getter = "getIsChimeraPackage", id = 5)
    public final boolean isChimeraPackage;

    @SafeParcelable.Constructor
    public CertificateLookupRequest(@SafeParcelable.Param(id = 1) String callingPackage, @SafeParcelable.Param(id = 2) boolean allowTestKeys, @SafeParcelable.Param(id = 3) boolean ignoreTestKeysOverride, @SafeParcelable.Param(id = 4) IBinder binder, @SafeParcelable.Param(id = 5) boolean isChimeraPackage) {
        this.callingPackage = callingPackage;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
        // The binder is turned back into the wrapped object. If that object is not a Context, the
        // cast throws ClassCastException.
        this.callingContextBinder = (Context) ObjectWrapperImpl.unwrap(ObjectWrapper.Stub.asInterface(binder));
        this.isChimeraPackage = isChimeraPackage;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is needed later by finishObjectHeader to complete the header.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.callingPackage, false);
        SafeParcelWriter.writeBoolean(parcel, 2, this.allowTestKeys);
        SafeParcelWriter.writeBoolean(parcel, 3, this.ignoreTestKeysOverride);
        // This mirrors the unwrap in the constructor, so the Context round-trips as a binder.
        SafeParcelWriter.writeIBinder(parcel, 4, (IBinder) ObjectWrapperImpl.wrap(this.callingContextBinder), false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.isChimeraPackage);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
