/*
 * Binder plumbing for one callback, onResult(int, Bundle), under the descriptor
 * android.support.v4.os.IResultReceiver2. A receiver subclasses StubAlt and implements onResult,
 * and asInterface turns an IBinder into either that local object or a ProxyAlt. ProxyAlt.onResult
 * packs the arguments into a Parcel and transacts with code 1, and StubAlt.onTransact unpacks them
 * and calls onResult. Both sides must keep the same order: interface token, int code, presence
 * flag, Bundle.
 */
package binder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ResultReceiverAlt extends IInterface {

  /**
   * Replacing '$' with '.' yields android.support.v4.os.IResultReceiver2; stub and proxy must use
   * this same string or enforceInterface rejects the call.
   */
  String DESCRIPTOR = "android$support$v4$os$IResultReceiver2".replace('$', '.');

  void onResult(int resultCode, Bundle resultData) throws RemoteException;

  class ParcelHelperAlt {

    /**
     * Reads the int presence flag that writeParcelable writes: a non-zero flag means a value
     * follows and creator builds it, while zero yields null and reads nothing more.
     */
    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      }
      return null;
    }

    /**
     * Writes 1 and then the object, or only 0 for null, the layout readParcelable expects.
     */
    public static <T extends Parcelable> void writeParcelable(Parcel parcel, T paramT, int paramInt) {
      if (paramT != null) {
        parcel.writeInt(1);
        paramT.writeToParcel(parcel, paramInt);
      } else {
        parcel.writeInt(0);
      }
    }

    public static Object read(Parcel parcel, Parcelable.Creator creator) {
      return readParcelable(parcel, creator);
    }

    public static void write(Parcel parcel, Parcelable param, int i) {
      writeParcelable(parcel, param, i);
    }
  }

  abstract class StubAlt extends Binder implements ResultReceiverAlt {

    public static final int TRANSACTION_CODE = 1;

    /**
     * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface on the same
     * binder returns it directly.
     */
    public StubAlt() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. An object that already implements this interface is returned as
     * is, and anything else is wrapped in a ProxyAlt that forwards calls through the binder.
     */
    public static ResultReceiverAlt asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverAlt)) {
        return new ResultReceiverAlt.StubAlt.ProxyAlt(iBinder);
      }
      return (ResultReceiverAlt) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Call codes from 1 to 16777215 must start with the interface token the proxy writes;
      // enforceInterface checks it before any argument is read.
      if (code >= 1 && code <= 16777215) {
        data.enforceInterface(descriptor);
      }
      // For this code the stub answers only by writing its descriptor string into reply.
      if (code == 1598968902) {
        reply.writeString(descriptor);
        return true;
      } else if (code == TRANSACTION_CODE) {
        // Arguments are read in the order ProxyAlt wrote them: result code, then the flagged
        // Bundle, which may be null.
        onResult(data.readInt(), ResultReceiverAlt.ParcelHelperAlt.readParcelable(data, Bundle.CREATOR));
        return true;
      } else {
        return super.onTransact(code, data, reply, flags);
      }
    }

    public static class ProxyAlt implements ResultReceiverAlt {

      public IBinder remote;

      public ProxyAlt(IBinder remote) {
        this.remote = remote;
      }

      public String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }

      @Override
      public void onResult(int resultCode, Bundle resultData) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeInt(resultCode);
          ResultReceiverAlt.ParcelHelperAlt.writeParcelable(data, resultData, 0);
          // The reply parcel is null, so nothing is read back from the remote side.
          remote.transact(TRANSACTION_CODE, data, null, 1);
        } finally {
          // Recycling in finally returns the parcel to the pool even when transact throws.
          data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }
    }
  }

  /**
   * No-op receiver: asBinder returns null and onResult ignores its arguments.
   */
  class EmptyImplAlt implements ResultReceiverAlt {

    @Override
    public IBinder asBinder() {
      return null;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) throws RemoteException {};
  }
}
