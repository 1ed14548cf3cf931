/*
 * Client-side implementation of GoogleCertificatesApi that turns each call into one binder
 * transaction. It fills a request Parcel, sends it with a method-specific code (7, 6 or 5),
 * decodes the reply Parcel and recycles it before returning. Callers get it from
 * GoogleCertificatesApiStub.asInterface when the binder has no local interface.
 */
package common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.common.Oooo0_2;

import app.accountpicker.CertificateLookupRequest;
import app.accountpicker.CertificatesLookupResponse;
import app.accountpicker.CertificatesQuery;
import app.dynamic.BannerItem;

public final class GoogleCertificatesApiProxy extends OooO00o_2 implements GoogleCertificatesApi {
    public GoogleCertificatesApiProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean isGoogleCertificate() throws RemoteException {
        // Transaction 7 sends no arguments, and only a boolean is read from the reply.
        Parcel reply = OooOO0(7, o0OO00O());
        boolean result = Oooo0_2.OooO0o(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final CertificatesLookupResponse getCertificateData(CertificateLookupRequest accessRequest)
            throws RemoteException {
        Parcel data = o0OO00O();
        Oooo0_2.OooO0OO(data, accessRequest);
        // The response object is built from the reply through its type's CREATOR before recycle()
        // hands the Parcel back.
        Parcel reply = OooOO0(6, data);
        CertificatesLookupResponse result =
                Oooo0_2.OooO00o(reply, CertificatesLookupResponse.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isCertificateValid(CertificatesQuery accessRequest,
                                            BannerItem connectionInfo)
            throws RemoteException {
        Parcel data = o0OO00O();
        Oooo0_2.OooO0OO(data, accessRequest);
        // The second argument is written with OooO0o0, unlike the first. The request must precede
        // connectionInfo, as the service reads them in that order for transaction 5.
        Oooo0_2.OooO0o0(data, connectionInfo);
        Parcel reply = OooOO0(5, data);
        boolean result = Oooo0_2.OooO0o(reply);
        reply.recycle();
        return result;
    }
}
