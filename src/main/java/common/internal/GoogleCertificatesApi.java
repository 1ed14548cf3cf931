/*
 * Declares the three remote calls of the certificates interface. Each throws RemoteException
 * because GoogleCertificatesApiProxy carries it across a binder, and
 * GoogleCertificatesApiStub.asInterface chooses which implementation a caller gets.
 */
package common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.accountpicker.CertificateLookupRequest;
import app.accountpicker.CertificatesLookupResponse;
import app.accountpicker.CertificatesQuery;
import app.dynamic.BannerItem;

public interface GoogleCertificatesApi extends IInterface {
    boolean isGoogleCertificate() throws RemoteException;
    CertificatesLookupResponse getCertificateData(CertificateLookupRequest accessRequest)
            throws RemoteException;
    boolean isCertificateValid(CertificatesQuery accessRequest, BannerItem callingThreadName)
            throws RemoteException;
}
