/*
 * Forwards callback calls to a remote binder under the descriptor given to the superclass
 * constructor. onPostInit packs its arguments into a Parcel and sends them as transaction 1.
 */
package common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.internal.common.Oooo0_2;

public final class GmsCallbacksProxy extends OooO00o_2 implements GmsCallbacks {
    public GmsCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final void onPostInit(int statusCode, IBinder callbacks, Bundle extras)
            throws RemoteException {
        // Arguments go in a fixed order, status code, binder, then extras, and the receiving side
        // must read them back in that same order. The extras go through Oooo0_2.OooO0OO rather
        // than a plain Parcel call.
        Parcel data = o0OO00O();
        data.writeInt(statusCode);
        data.writeStrongBinder(callbacks);
        Oooo0_2.OooO0OO(data, extras);
        OooOOoo(1, data);
    }

    @Override
    public final void onPostInitWithResolution(int statusCode, IBinder proxy,
                                               ServiceConnectionInfo connectionInfo)
            throws RemoteException {
        throw null;
    }

    @Override
    public final void onPostInitWithData(int statusCode, Bundle data)
            throws RemoteException {
        throw null;
    }
}
