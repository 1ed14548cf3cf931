/*
 * Client-side CertData proxy that turns each method into a binder transaction and decodes the
 * reply; CertDataStub.asInterface creates it when the binder is not local.
 */
package common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;

import app.dynamic.ObjectWrapper;

/**
 * Proxy implementation of the {@link CertData} interface.
 */
public final class CertDataProxy extends zza implements CertData {
    public CertDataProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel data = zza();
        // Code 2 pairs with the stub's getVersion branch, which writes the int read here.
        Parcel reply = zzB(2, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper getCertificate() throws RemoteException {
        Parcel data = zza();
        // Code 1 pairs with the stub's getCertificate branch, and the returned binder is wrapped
        // with ObjectWrapper.Stub.asInterface.
        Parcel reply = zzB(1, data);
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
