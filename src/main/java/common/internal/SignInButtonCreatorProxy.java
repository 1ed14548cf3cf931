package common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.base.BaseProxy;
import app.base.ParcelHelper;

import app.dynamic.ObjectWrapper;

public final class SignInButtonCreatorProxy extends BaseProxy implements IInterface {

    public SignInButtonCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ISignInButtonCreator");
    }

    /**
     * Sends the wrapped object and config as transaction 2 and unwraps the returned binder. The
     * reply parcel is recycled here, and a RemoteException propagates to the caller.
     */
    public final ObjectWrapper createSignInButton(ObjectWrapper objectWrapper, SignInButtonConfig signInButtonConfig) throws RemoteException {
        Parcel parcel = createParcel();
        ParcelHelper.writeObjectWrapper(parcel, objectWrapper);
        ParcelHelper.writeParcelable(parcel, signInButtonConfig);
        Parcel transact = transact(2, parcel);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return asInterface;
    }
}
