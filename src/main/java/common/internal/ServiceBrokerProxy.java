/*
 * Binder proxy for IGmsServiceBroker that sends one getService transaction carrying a callbacks
 * binder and an optional GetServiceRequest to the remote broker.
 */
package common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/**
 * Proxy implementation of the {@link IGmsServiceBroker} interface.
 */
public final class ServiceBrokerProxy implements IGmsServiceBroker {
    public final IBinder remote;

    public ServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void getService(GmsCallbacks callbacks, @Nullable GetServiceRequest getServiceRequest) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            data.writeStrongBinder(callbacks != null ? callbacks.asBinder() : null);

            // A leading 1 or 0 tells the receiver whether a request body follows.
            if (getServiceRequest != null) {
                data.writeInt(1);
                ServiceRequestCreator.writeServiceRequest(getServiceRequest, data, 0);
            } else {
                data.writeInt(0);
            }

            this.remote.transact(46, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply, and the
            // finally block recycles both parcels even then.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
