/*
 * Service-side base for CertData: subclasses implement the two getters, and incoming transactions
 * are dispatched to them by code. asInterface gives callers either the local object or a
 * CertDataProxy.
 */
package common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

import app.dynamic.ObjectWrapper;

/**
 * Stub implementation of the {@link CertData} interface.
 */
public abstract class CertDataStub extends zzb implements CertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static CertData asInterface(IBinder binder) {
        // queryLocalInterface returns the implementation itself when the binder lives in this
        // process, so same-process callers avoid parceling.
        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (local instanceof CertData) {
            return (CertData) local;
        }
        return new CertDataProxy(binder);
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        int version;
        switch (code) {
            case 1:
                ObjectWrapper wrapper = getCertificate();
                reply.writeNoException();
                zzc.zze(reply, wrapper);
                return true;
            case 2:
                version = getVersion();
                reply.writeNoException();
                reply.writeInt(version);
                return true;
            default:
                // Unknown codes return false, which reports the transaction as not handled.
                return false;
        }
    }
}
