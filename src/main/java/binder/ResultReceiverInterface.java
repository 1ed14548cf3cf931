/*
 * Binder plumbing for one callback, onResult(int, Bundle), under the descriptor
 * android.support.v4.os.IResultReceiver. Stub is the receiving side: a subclass implements
 * onResult, and onTransact decodes incoming calls into it. Proxy is the sending side and writes
 * the arguments into a Parcel sent with code 1. asInterface picks between a local Stub and a new
 * Proxy. Both sides depend on one fixed parcel order: interface token, int code, presence flag,
 * then Bundle.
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
public interface ResultReceiverInterface extends IInterface {

  /**
   * After '$' becomes '.', the string reads android.support.v4.os.IResultReceiver; this is a
   * different descriptor from the one in ResultReceiverAlt, so the two kinds of binder are not
   * interchangeable.
   */
  String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

  void onResult(int i, Bundle bundle) throws RemoteException;

  class ParcelHelper {

    /**
     * An int flag comes first: non-zero means creator reads a value from the following bytes, and
     * zero returns null without consuming more data.
     */
    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel);
      }
      return null;
    }

    /**
     * A non-null value is written as 1 followed by its own data, and null as a single 0, matching
     * readParcelable.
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

  abstract class Stub extends Binder implements ResultReceiverInterface {

    public static final int TRANSACTION_CODE = 1;

    /**
     * Registering under DESCRIPTOR lets queryLocalInterface return this object itself when caller
     * and stub share a process.
     */
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    /**
     * Null in gives null out. A local object of this interface is returned unchanged, and any
     * other binder gets a new Proxy.
     */
    public static ResultReceiverInterface asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }
      IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
      if (queryLocalInterface == null || !(queryLocalInterface instanceof ResultReceiverInterface)) {
        return new ResultReceiverInterface.Stub.Proxy(iBinder);
      }
      return (ResultReceiverInterface) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String descriptor = DESCRIPTOR;
      // Codes 1 through 16777215 have the caller's interface token checked against DESCRIPTOR
      // before dispatch.
      if (code >= 1 && code <= 16777215) {
        data.enforceInterface(descriptor);
      }
      // For this code the stub answers only with its descriptor in reply.
      if (code == 1598968902) {
        reply.writeString(descriptor);
        return true;
      } else if (code == TRANSACTION_CODE) {
        // Reads the result code and then the optional Bundle, mirroring the write order in
        // Proxy.onResult.
        onResult(data.readInt(), ResultReceiverInterface.ParcelHelper.readParcelable(data, Bundle.CREATOR));
        return true;
      } else {
        return super.onTransact(code, data, reply, flags);
      }
    }

    public static class Proxy implements ResultReceiverInterface {

      public IBinder remote;

      public Proxy(IBinder remote) {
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
          ResultReceiverInterface.ParcelHelper.writeParcelable(data, resultData, 0);
          // No reply parcel is supplied, so the caller gets nothing back from the remote onResult.
          remote.transact(TRANSACTION_CODE, data, null, 1);
        } finally {
          // The parcel is recycled in finally so it goes back to the pool even when transact
          // throws RemoteException.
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
   * No-op receiver: asBinder is null and onResult does nothing with its arguments.
   */
  class EmptyImpl implements ResultReceiverInterface {

    @Override
    public IBinder asBinder() {
      return null;
    }

    @Override
    public void onResult(int resultCode, Bundle resultData) throws RemoteException {};
  }
}
