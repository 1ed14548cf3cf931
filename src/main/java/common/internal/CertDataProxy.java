package common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.OooO00o_2;

import app.dynamic.ObjectWrapper;

/**
 * Proxy implementation of the {@link CertData} interface.
 */
public final class CertDataProxy extends OooO00o_2 implements CertData {
    public CertDataProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel data = o0OO00O();
        // Codes 2 and 1 must match the switch in CertDataStub.
        Parcel reply = OooOO0(2, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper getCertificate() throws RemoteException {
        Parcel data = o0OO00O();
        Parcel reply = OooOO0(1, data);
        // The certificate arrives as a strong binder and is wrapped through ObjectWrapper.Stub,
        // not read as parceled data.
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
