/*
 * Remote interface exposing a certificate, wrapped as an ObjectWrapper, together with a version
 * number; both calls may throw RemoteException.
 */
package common.internal;

import android.os.IInterface;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

/**
 * Interface for accessing certificate data.
 */
public interface CertData extends IInterface {
    int getVersion() throws RemoteException;

    ObjectWrapper getCertificate() throws RemoteException;
}
