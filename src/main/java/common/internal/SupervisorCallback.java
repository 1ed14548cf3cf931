/*
 * Handles two messages keyed by ConnectionKey. what 0 tears down a record that has no callbacks
 * left. what 1 fires when a bind started by ConnectionRecord.bind has gone unanswered. Both
 * branches take the same connections lock as ConnectionRecord's callbacks, so a late real callback
 * and the timeout cannot interleave.
 */
package common.internal;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Handler callback for ConnectionSupervisor messages.
 */
public final class SupervisorCallback implements Handler.Callback {

    public final ServiceConnectionManager2 supervisor;

    public SupervisorCallback(ServiceConnectionManager2 supervisor, ClientConstants constants) {
        this.supervisor = supervisor;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                synchronized (ServiceConnectionManager2.getConnections(supervisor)) {
                    ConnectionKey key = (ConnectionKey) msg.obj;
                    ConnectionRecord record = supervisor.connections.get(key);
                    // A record is dropped only when no callbacks remain, so one that regained a
                    // callback after the message was queued is kept.
                    if (record != null && record.callbacks.isEmpty()) {
                        if (record.bound) {
                            record.unbind("GmsClientSupervisor");
                        }
                        supervisor.connections.remove(key);
                    }
                    return true;
                }
            case 1:
                synchronized (ServiceConnectionManager2.getConnections(supervisor)) {
                    ConnectionKey key = (ConnectionKey) msg.obj;
                    ConnectionRecord record = supervisor.connections.get(key);
                    // State 3 means the bind is still pending; if onServiceConnected has already
                    // set 1, the timeout is ignored.
                    if (record != null && record.state == 3) {
                        String key2 = String.valueOf(key);
                        // 47 is the length of the fixed prefix, so the builder needs no resizing.
                        StringBuilder sb = new StringBuilder(String.valueOf(key2).length() + 47);
                        sb.append("Timeout waiting for ServiceConnection callback ").append(key2);
                        // The new Exception only supplies a stack trace for the log entry.
                        Exception e = new Exception();
                        Log.e("GmsClientSupervisor", sb.toString(), e);
                        // The component reported to callbacks comes from the record's last known
                        // name, then the key's component, and last the key's package with the
                        // class "unknown".
                        ComponentName realComponent = record.componentName;
                        if (realComponent == null) {
                            realComponent = key.componentName;
                        }
                        if (realComponent == null) {
                            String packageName = key.packageName;
                            Preconditions2.checkNotNull(packageName);
                            realComponent = new ComponentName(packageName, "unknown");
                        }
                        record.onServiceDisconnected(realComponent);
                    }
                    return true;
                }
            default:
                // Returning false leaves other message codes to the Handler itself.
                return false;
        }
    }
}
