/*
 * Adapts the binder status callback to a ResultHolder. Each onResult wraps the int code in a
 * Status with a null message and forwards it to the holder.
 */
package common.service;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class StatusCallback extends ResultStub {
    public final BaseImplementation.ResultHolder<Status> callback;

    public StatusCallback(BaseImplementation.ResultHolder<Status> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final void onResult(int status) throws RemoteException {
        this.callback.OooO00o(
            new Status(status, null));
    }
}
