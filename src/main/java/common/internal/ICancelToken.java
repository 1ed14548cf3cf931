/*
 * Binder interface with a single cancel call. Its Stub turns an IBinder into an ICancelToken and
 * sends incoming transactions to cancel.
 */
package common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.common.Oooo000_2;

public interface ICancelToken extends IInterface {
    void cancel() throws RemoteException;

    public static abstract class Stub extends Oooo000_2 implements ICancelToken {
        public Stub() {
            super("com.google.android.gms.common.internal.ICancelToken");
        }

        @NonNull
        public static ICancelToken asInterface(@NonNull IBinder iBinder) {
            // A null binder returns null even though the method is marked NonNull.
            if (iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
            // A same-process implementation is used directly; a remote binder gets a
            // CancelTokenProxy wrapper.
            if (iInterfaceQueryLocalInterface instanceof ICancelToken) {
                return (ICancelToken) iInterfaceQueryLocalInterface;
            }
            return new CancelTokenProxy(iBinder);
        }

        // Transaction code 2 dispatches cancel()
        @Override
        public final boolean OooOO0(int i, @NonNull Parcel parcel, @NonNull Parcel parcel2, int i2) throws RemoteException {
            // Any other code returns false, so the transaction is reported as unhandled.
            if (i != 2) {
                return false;
            }
            cancel();
            return true;
        }
    }
}
