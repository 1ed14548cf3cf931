package signin.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import common.stub.BinderProxy;
import common.stub.ParcelHelper;

import common.internal.AccountAccessor;

/** Proxy to the SignInService. */
public final class SignInServiceProxy extends BinderProxy implements IInterface {

  public SignInServiceProxy(IBinder binder) {
    // The descriptor must match the one the service side checks.
    super(binder, "com.google.android.gms.signin.internal.ISignInService");
  }

  /**
   * Sends a {@link SignInRequest} to the service.
   *
   * @param signInRequest The SignInRequest to send.
   * @param callbacks The callback to invoke after a response is received.
   */
  public final void signIn(SignInRequest signInRequest, SignInResponseCallbacks callbacks)
      throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeParcelable(data, signInRequest);
    ParcelHelper.writeStrongInterface(data, callbacks);
    // Code 12, with the request written before the callbacks; the service must read them in that
    // order.
    transact(12, data);
  }

  /**
   * Sends an account accessor to the service.
   *
   * @param accountAccessor Binder giving access to the account.
   */
  public final void resolveAccount(
      AccountAccessor accountAccessor, int sessionId, boolean jumpToPersistedAccount)
      throws RemoteException {
    Parcel data = obtainData();
    ParcelHelper.writeStrongInterface(data, accountAccessor);
    data.writeInt(sessionId);
    // The boolean travels as an int: 1 for true, 0 for false.
    data.writeInt(jumpToPersistedAccount ? 1 : 0);
    transact(9, data);
  }

  /**
   * Sends a single int value to the service.
   */
  public final void setRequestMode(int mode) throws RemoteException {
    Parcel data = obtainData();
    data.writeInt(mode);
    // Code 7; mode is written unchanged, with no range check.
    transact(7, data);
  }
}
