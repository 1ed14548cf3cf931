/*
 * Binder callback interface that delivers an int status code from the remote service.
 */
package common.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResultListener extends IInterface {
    void onResult(int status) throws RemoteException;
}
