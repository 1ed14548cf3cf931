/*
 * Supplies asInterface, which turns a raw binder into a GoogleCertificatesApi. A null binder gives
 * null, and a binder whose local interface already implements the API is returned directly. Any
 * other binder is wrapped in a GoogleCertificatesApiProxy.
 */
package common.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.Oooo000_2;

public abstract class GoogleCertificatesApiStub extends Oooo000_2 implements GoogleCertificatesApi {
    public static GoogleCertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface =
                binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        if (iInterface instanceof GoogleCertificatesApi) {
            return (GoogleCertificatesApi) iInterface;
        }
        return new GoogleCertificatesApiProxy(binder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
