/*
 * Remote call body used by ClientTelemetry.submit. Given the connected TelemetryClient and a task
 * source, it sends the stored TelemetryData through the client's ClientTelemetryProxy. It then
 * completes the task with null.
 */
package common.service;

import android.os.RemoteException;

import api.client.RemoteBiConsumer;

import app.callback.TaskCompletionSource;

import common.internal.BaseServiceClient;
import common.internal.TelemetryData;

public final class ServiceRemoteCall implements RemoteBiConsumer {
    public final TelemetryData call;

    public ServiceRemoteCall(TelemetryData call) {
        this.call = call;
    }

    @Override
    public final void accept(Object client, Object callback)
        throws RemoteException {
        TelemetryData data = call;

        BaseServiceClient telemetryClient = (TelemetryClient) client;
        TaskCompletionSource taskSource = (TaskCompletionSource) callback;

        // Reading this field forces ClientTelemetry's static initialization.
        int flag = ClientTelemetry.INIT_FLAG;

        ClientTelemetryProxy telemetryProxy =
            (ClientTelemetryProxy) telemetryClient.getService();

        // If sendTelemetry throws RemoteException, setResult is not reached and the exception
        // propagates out of accept.
        telemetryProxy.sendTelemetry(data);

        taskSource.setResult(null);
    }
}
