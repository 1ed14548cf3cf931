/*
 * Tracks one service binding for a ConnectionKey and passes its connection events on to every
 * registered callback. bind starts the binding and schedules a timeout message on the supervisor's
 * handler. onServiceConnected and onServiceDisconnected cancel that message, store the binder and
 * component, and notify callbacks while holding the supervisor's connections lock. state is 1 when
 * connected, 2 when idle or disconnected and 3 while a bind is pending, and SupervisorCallback
 * reads it when the timeout fires.
 */
package common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import binding.ServiceBinder;

/**
 * A record of a service connection.
 */
public final class ConnectionRecord implements ServiceConnection, CallbackMarker {

    public final ServiceConnectionManager2 supervisor;
    public final ConnectionKey key;
    /**
     * Keyed by the caller's connection, with the delegate that receives events as the value;
     * addCallback and removeCallback do not store their tag arguments.
     */
    public final Map<ServiceConnection, ServiceConnection> callbacks;
    public int state;
    public boolean bound;
    @Nullable
    public IBinder binder;
    public ComponentName componentName;

    public ConnectionRecord(ServiceConnectionManager2 supervisor, ConnectionKey key) {
        this.supervisor = supervisor;
        this.key = key;
        this.callbacks = new HashMap<>();
        // Starts at 2, the not-bound state.
        this.state = 2;
    }

    public final boolean hasNoCallbacks() {
        return this.callbacks.isEmpty();
    }

    public final int getState() {
        return this.state;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    @Nullable
    public final IBinder getBinder() {
        return this.binder;
    }

    public final void addCallback(ServiceConnection connection, ServiceConnection delegate, String tag) {
        this.callbacks.put(connection, delegate);
    }

    public final void removeCallback(ServiceConnection connection, String tag) {
        this.callbacks.remove(connection);
    }

    public final void bind(String action, @Nullable Executor executor) {
        this.state = 3;
        ServiceConnectionManager2 supervisor = this.supervisor;
        ServiceBinder serviceBinder = ServiceConnectionManager2.getTracker(supervisor);
        Context context = supervisor.appContext;
        // The record itself is passed as the ServiceConnection, so its own callbacks below receive
        // the outcome.
        this.bound = serviceBinder.bindService(context, action, this.key.getBindTarget(context), this, this.key.tag, true, executor);
        if (this.bound) {
            // Message 1 carrying the key is the timeout: if no callback arrives within
            // connectionTimeoutMs while state is still 3, SupervisorCallback treats the record as
            // disconnected.
            Message msg = supervisor.handler.obtainMessage(1, this.key);
            supervisor.handler.sendMessageDelayed(msg, supervisor.connectionTimeoutMs);
            return;
        }
        this.state = 2;
        try {
            ServiceConnectionManager2 supervisor2 = this.supervisor;
            // A refused bind is still unbound; an IllegalArgumentException from that call is
            // swallowed.
            supervisor2.tracker.unbindService(supervisor2.appContext, this);
        } catch (IllegalArgumentException ignored) {}
    }

    public final void unbind(String unused) {
        ServiceConnectionManager2 supervisor = this.supervisor;
        // The pending timeout is removed first so it cannot fire against a record that is no
        // longer binding.
        ServiceConnectionManager2.getHandler(supervisor).removeMessages(1, this.key);
        supervisor.tracker.unbindService(supervisor.appContext, this);
        this.bound = false;
        this.state = 2;
    }

    public final boolean hasCallback(ServiceConnection connection) {
        return this.callbacks.containsKey(connection);
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        synchronized (ServiceConnectionManager2.getConnections(this.supervisor)) {
            this.supervisor.handler.removeMessages(1, this.key);
            this.binder = binder;
            this.componentName = name;
            for (ServiceConnection cb : this.callbacks.values()) {
                cb.onServiceConnected(name, binder);
            }
            // state becomes 1 only after every callback has run.
            this.state = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (ServiceConnectionManager2.getConnections(this.supervisor)) {
            this.supervisor.handler.removeMessages(1, this.key);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection cb : this.callbacks.values()) {
                cb.onServiceDisconnected(name);
            }
            this.state = 2;
        }
    }
}
