/*
 * Default listener stub whose onResult ignores the status; subclasses override it.
 */
package common.service;

import android.os.RemoteException;

public class ResultStub extends ResultListenerStub {
    public ResultStub() {}

    @Override
    public void onResult(int status) throws RemoteException {}

    public ResultStub(int i) {}
}
