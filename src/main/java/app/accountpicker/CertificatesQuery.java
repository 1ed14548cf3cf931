/*
 * Parcelable query pairing a calling package with its certificate and two test-key flags. One
 * constructor takes a CertificateBase directly. The other, used when reading a parcel, receives
 * the certificate as an IBinder, fetches its bytes through CertData and rebuilds a
 * CertificateData. The certificate stays null if the binder is null, unwrapping yields nothing, or
 * the remote call fails. On writing, the certificate object itself goes out as the field-2 binder.
 */
package app.accountpicker;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import javax.annotation.Nullable;

import app.dynamic.ObjectWrapper;
import app.dynamic.ObjectWrapperImpl;
import app.parcel.AbstractSafeParcelable;
import app.parcel.SafeParcelWriter;

import common.internal.CertDataStub;

@SafeParcelable.Class(creator = "GoogleCertificatesQueryCreator")
public final class CertificatesQuery extends AbstractSafeParcelable {

    public static final Parcelable.Creator<CertificatesQuery> CREATOR = new GoogleCertificatesQueryCreator(0);

    @SafeParcelable.Field(getter = "getCallingPackage", id = 1)
    public final String callingPackage;

    @Nullable
    @SafeParcelable.Field(getter = "getCallingCertificateBinder", id = 2, type = "android.os.IBinder")
    public final CertificateBase callingCertificate;

    @SafeParcelable.Field(getter = "getAllowTestKeys", id = 3)
    public final boolean allowTestKeys;

    @SafeParcelable.Field(defaultValue = "false", getter = "getIgnoreTestKeysOverride", id = 4)
    public final boolean ignoreTestKeysOverride;

    public CertificatesQuery(String callingPackage, @Nullable CertificateBase certificateBase, boolean allowTestKeys, boolean ignoreTestKeysOverride) {
        this.callingPackage = callingPackage;
        this.callingCertificate = certificateBase;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.callingPackage, false);
        CertificateBase certificateBase = this.callingCertificate;
        // A null certificate is only logged and is still passed on. Because of the false flag,
        // field 2 is then omitted.
        if (certificateBase == null) {
            Log.w("GoogleCertificatesQuery", "certificate binder is null");
            certificateBase = null;
        }
        // CertificateBase extends CertDataStub, so the certificate object itself serves as the
        // binder.
        SafeParcelWriter.writeIBinder(parcel, 2, certificateBase, false);
        SafeParcelWriter.writeBoolean(parcel, 3, this.allowTestKeys);
        SafeParcelWriter.writeBoolean(parcel, 4, this.ignoreTestKeysOverride);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @SafeParcelable.Constructor
    public CertificatesQuery(@SafeParcelable.Param(id = 1) String callingPackage, @Nullable @SafeParcelable.Param(id = 2) IBinder binder, @SafeParcelable.Param(id = 3) boolean allowTestKeys, @SafeParcelable.Param(id = 4) boolean ignoreTestKeysOverride) {
        byte[] certificateBytes;
        this.callingPackage = callingPackage;
        CertificateBase certificateData = null;
        if (binder != null) {
            try {
                // The binder may live in another process, so this call can throw RemoteException.
                ObjectWrapper certificate = CertDataStub.asInterface(binder).getCertificate();
                if (certificate == null) {
                    certificateBytes = null;
                } else {
                    certificateBytes = (byte[]) ObjectWrapperImpl.unwrap(certificate);
                }
                if (certificateBytes != null) {
                    // CertificateData hashes a 25-byte prefix of these bytes for its version and
                    // equality.
                    certificateData = new CertificateData(certificateBytes);
                } else {
                    Log.e("GoogleCertificatesQuery", "Could not unwrap certificate");
                }
            } catch (RemoteException e) {
                // Failures leave the certificate null instead of aborting the read of the whole
                // parcel.
                Log.e("GoogleCertificatesQuery", "Could not unwrap certificate", e);
            }
        }
        this.callingCertificate = certificateData;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
    }
}
