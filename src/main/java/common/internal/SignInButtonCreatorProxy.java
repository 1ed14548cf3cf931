/*
 * Proxies a remote sign-in button creator over a binder. createSignInButton writes the wrapper and
 * the config into a Parcel, hands it to zzB with code 2, and wraps the reply's strong binder as an
 * ObjectWrapper.
 */
package common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

import app.dynamic.ObjectWrapper;

public final class SignInButtonCreatorProxy extends zza implements IInterface {

    public SignInButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    public final ObjectWrapper createSignInButton(ObjectWrapper objectWrapper, SignInButtonConfig signInButtonConfig) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        zzc.zzc(parcel, signInButtonConfig);
        Parcel transact = zzB(2, parcel);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transact.readStrongBinder());
        // The binder is read before the reply is recycled, because a recycled Parcel must not be
        // read again.
        transact.recycle();
        return asInterface;
    }
}
