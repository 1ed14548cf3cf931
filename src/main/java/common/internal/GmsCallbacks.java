/*
 * Declares three Binder callbacks that each take an int first and may throw RemoteException. They
 * differ in whether they also carry a binder, a Bundle or a ServiceConnectionInfo.
 */
package common.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public interface GmsCallbacks extends IInterface {
    void onPostInit(int i, @NonNull IBinder iBinder, @NonNull Bundle bundle) throws RemoteException;

    void onPostInitWithData(int i, @NonNull Bundle bundle) throws RemoteException;

    void onPostInitWithResolution(int i, IBinder iBinder, ServiceConnectionInfo connectionInfo) throws RemoteException;
}
