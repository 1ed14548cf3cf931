/*
 * Parcelable request that names the remote service to bind and the identity to bind with: service
 * id, package, account, scopes, extras, feature lists and telemetry options. writeToParcel hands
 * the work to ServiceRequestCreator, and the field ids in the annotations fix the parcel layout,
 * with id 9 reserved. The full constructor rebuilds an instance from parcel data and reads the
 * binder in field 5 according to the version. The short constructor starts a new request at
 * version 6.
 */
package common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import app.accountpicker.Feature;
import app.accountpicker.PlayServicesAvailability;

import app.parcel.AbstractSafeParcelable;

@KeepForSdk
@SafeParcelable.Class(creator = "GetServiceRequestCreator")
@SafeParcelable.Reserved({9})
public class GetServiceRequest extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new ServiceRequestCreator(0);

    @SafeParcelable.Field(id = 3)
    public int flags;

    @Nullable
    @SafeParcelable.Field(id = 8)
    public Account account;

    @SafeParcelable.Field(id = 10)
    public Feature[] availableFeatures;

    @SafeParcelable.Field(getter = "getAttributionTag", id = 15)
    @Nullable
    public String attributionTag;

    @SafeParcelable.Field(defaultValue = "0", id = 13)
    public int configVersion;

    @SafeParcelable.Field(id = 5)
    public IBinder callbackBinder;

    @SafeParcelable.Field(id = 2)
    public final int serviceId;

    @SafeParcelable.Field(id = 4)
    public String packageName;

    @SafeParcelable.Field(id = 6)
    public Scope[] scopes;

    @SafeParcelable.Field(id = 7)
    public Bundle extras;

    @SafeParcelable.VersionField(id = 1)
    public final int version;

    @SafeParcelable.Field(id = 11)
    public Feature[] requestedFeatures;

    @SafeParcelable.Field(id = 12)
    public boolean useAndroidId;

    @SafeParcelable.Field(getter = "isRequestingTelemetryConfiguration", id = 14)
    public boolean requestingTelemetryConfiguration;


    @SafeParcelable.Constructor
    public GetServiceRequest(@SafeParcelable.Param(id = 1) int i, @SafeParcelable.Param(id = 2) int i2, @SafeParcelable.Param(id = 3) int i3, @SafeParcelable.Param(id = 4) String str, @SafeParcelable.Param(id = 5) IBinder iBinder, @SafeParcelable.Param(id = 6) Scope[] scopeArr, @SafeParcelable.Param(id = 7) Bundle bundle, @SafeParcelable.Param(id = 8) Account account, @SafeParcelable.Param(id = 10) Feature[] featureArr, @SafeParcelable.Param(id = 11) Feature[] featureArr2, @SafeParcelable.Param(id = 12) boolean z, @SafeParcelable.Param(id = 13) int i4, @SafeParcelable.Param(id = 14) boolean z2, @Nullable @SafeParcelable.Param(id = 15) String str2) {
        this.version = i;
        this.serviceId = i2;
        this.flags = i3;
        if ("com.google.android.gms".equals(str)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = str;
        }
        // For version 0 or 1, the binder is read as an AccountAccessor and the account comes from
        // it; the account parameter is ignored, callbackBinder stays null, and a null binder gives
        // a null account. From version 2 on, the binder is kept as callbackBinder and the account
        // parameter is used.
        if (i < 2) {
            this.account = iBinder != null ? OverlayPermissionUtils.accountFromAccessor(AccountAccessor.Stub.asInterface(iBinder)) : null;
        } else {
            this.callbackBinder = iBinder;
            this.account = account;
        }
        this.scopes = scopeArr;
        this.extras = bundle;
        this.availableFeatures = featureArr;
        this.requestedFeatures = featureArr2;
        this.useAndroidId = z;
        this.configVersion = i4;
        this.requestingTelemetryConfiguration = z2;
        this.attributionTag = str2;
    }

    @NonNull
    @KeepForSdk
    public Bundle getExtras() {
        return this.extras;
    }

    @Nullable
    public final String getAttributionTag() {
        return this.attributionTag;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int i) {
        // The field layout lives in ServiceRequestCreator, so it must change together with the
        // field ids declared here.
        ServiceRequestCreator.writeServiceRequest(this, parcel, i);
    }

    // Starts a request at version 6, with flags set to the client version constant and
    // useAndroidId true. packageName, account, scopes, extras and both feature arrays stay null,
    // and configVersion stays 0, until the caller fills them.
    public GetServiceRequest(int i, @Nullable String str) {
        this.version = 6;
        this.flags = PlayServicesAvailability.CLIENT_VERSION;
        this.serviceId = i;
        this.useAndroidId = true;
        this.attributionTag = str;
    }
}
