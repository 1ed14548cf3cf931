/*
 * Connects to a single Android service through bindService and exposes the resulting IBinder as an
 * Api.Client, targeting either a component or a package plus action fixed at construction. The
 * binder, connecting flag and service name are handled on the handler's looper thread: guarded
 * methods check the thread, and the ServiceConnection callbacks post their updates to that
 * handler. Connecting binds and reports a failed bind to the failure listener, disconnecting
 * unbinds and clears the state, and bind outcomes go to the connection callbacks.
 */
package api.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

import app.accountpicker.ConnectionResult;
import app.accountpicker.Feature;

import handler.LooperHandler;

import common.internal.AccountAccessor;
import common.internal.BaseServiceClient;
import common.internal.Preconditions2;
import common.internal.ServiceConnectionManager;

@KeepForSdk
public final class GmsServiceClient implements Api.Client, ServiceConnection {
    public static final String TAG = "o00O00O";
    @Nullable
    public final String action;
    /**
     * Set when the service connects, and cleared on disconnect, on a failed bind or on a
     * SecurityException; non-null means connected.
     */
    @Nullable
    public IBinder binder;
    @Nullable
    public final ComponentName componentName;
    public final ConnectionCallbacks3 callbacks;
    /**
     * True from a successful bindService call until a service callback arrives or the client
     * disconnects.
     */
    public boolean connecting = false;
    public final Context context;
    public final Handler handler;
    public final ConnectionResultHandler failureListener;
    @Nullable
    public final String packageName;
    @Nullable
    public String serviceName = null;
    @Nullable
    public String token;

    @KeepForSdk
    public GmsServiceClient(@NonNull Context context, @NonNull Looper looper, @NonNull ComponentName componentName, @NonNull ConnectionCallbacks3 callbacks, @NonNull ConnectionResultHandler failureListener) {
        this(context, looper, null, null, componentName, callbacks, failureListener);
    }

    @KeepForSdk
    public GmsServiceClient(@NonNull Context context, @NonNull Looper looper, @NonNull String packageName, @NonNull String action, @NonNull ConnectionCallbacks3 callbacks, @NonNull ConnectionResultHandler failureListener) {
        this(context, looper, packageName, action, null, callbacks, failureListener);
    }

    public GmsServiceClient(Context context, Looper looper, @Nullable String packageName, @Nullable String action, @Nullable ComponentName componentName, ConnectionCallbacks3 callbacks, ConnectionResultHandler connectionFailedListener) {
        this.context = context;
        this.handler = new LooperHandler(looper, 0);
        this.callbacks = callbacks;
        this.failureListener = connectionFailedListener;
        // Exactly one of package plus action, or component, must be given.
        if ((packageName != null && action != null) == (componentName != null)) {
            // Trace: package and action with no component gives true versus false and passes. A
            // package without an action and no component gives false versus false and throws, and
            // supplying all three also throws.
            throw new AssertionError("Must specify either package or component, but not both");
        }
        this.packageName = packageName;
        this.action = action;
        this.componentName = componentName;
    }

    @Override
    public final boolean OooO0o() {
        return false;
    }

    @Override
    public final boolean OooO0o0() {
        return false;
    }

    @Override
    public final void OooO0oo(@Nullable AccountAccessor accountAccessor, @Nullable Set<Scope> set) {
    }

    @Override
    @NonNull
    public final Feature[] OooOO0o() {
        return new Feature[0];
    }

    @Override
    @NonNull
    public final Feature[] OooOo0() {
        return new Feature[0];
    }

    @Override
    public final int OooOo00() {
        return 0;
    }

    @Override
    @NonNull
    public final Set<Scope> OooOOOo() {
        return Collections.emptySet();
    }

    @Nullable
    @WorkerThread
    @KeepForSdk
    public IBinder getBinder() {
        // Throws IllegalStateException when called off the handler thread, which is where binder
        // is written.
        checkOnHandlerThread();
        return this.binder;
    }

    @Override
    @NonNull
    public final String OooOO0O() {
        // Prefers the explicit package name; otherwise the constructor guarantees a component, and
        // its package is returned.
        String packageName = this.packageName;
        if (packageName != null) {
            return packageName;
        }
        Preconditions2.checkNotNull(this.componentName);
        return this.componentName.getPackageName();
    }

    @Override
    @Nullable
    public final IBinder OooOOOO() {
        return null;
    }

    @Override
    @Nullable
    public final String OooOo0O() {
        return this.serviceName;
    }

    @Override
    @NonNull
    public final Intent OooOo0o() {
        return new Intent();
    }

    @Override
    @WorkerThread
    public final boolean OooO() {
        checkOnHandlerThread();
        return this.connecting;
    }

    @Override
    @WorkerThread
    public final boolean OooO0OO() {
        checkOnHandlerThread();
        return this.binder != null;
    }

    @Override
    public final boolean OooOOO() {
        return false;
    }

    @Override
    @WorkerThread
    public final void OooO0oO(@NonNull String serviceName) {
        checkOnHandlerThread();
        this.serviceName = serviceName;
        // Storing the name and then disconnecting means this method also acts as a disconnect that
        // carries a reason string.
        OooO0Oo();
    }

    @Override
    @WorkerThread
    public final void OooOO0(@NonNull BaseServiceClient.ConnectionProgressCallback connectionProgressCallback) {
        checkOnHandlerThread();
        logDebug("Connect started.");
        // A second connect first tears down the existing binding through OooO0oO, ignoring any
        // exception, so the old binding is released before the new bind.
        if (OooO0OO()) {
            try {
                OooO0oO("connect() called when already connected");
            } catch (Exception e) {
            }
        }
        try {
            Intent intent = new Intent();
            ComponentName componentName = this.componentName;
            // An explicit component wins; otherwise the intent is resolved by package and action,
            // as chosen in the constructor.
            if (componentName != null) {
                intent.setComponent(componentName);
            } else {
                intent.setPackage(this.packageName).setAction(this.action);
            }
            // bindService returns whether the bind was started, with the
            // ServiceConnectionManager.getClientVersion() value passed as flags; the binder itself
            // arrives later through onServiceConnected.
            this.connecting = this.context.bindService(intent, this, ServiceConnectionManager.getClientVersion());
        } catch (SecurityException e) {
            // A SecurityException from bindService resets the state before it is rethrown to the
            // caller.
            this.connecting = false;
            this.binder = null;
            throw e;
        }
        if (!this.connecting) {
            this.binder = null;
            // A bind that did not start is reported to the failure listener as a ConnectionResult
            // with code 16.
            this.failureListener.handleResult(new ConnectionResult(16));
        }
        logDebug("Finished connect.");
    }

    @Override
    @WorkerThread
    public final void OooO0Oo() {
        checkOnHandlerThread();
        logDebug("Disconnect called.");
        try {
            // unbindService throws IllegalArgumentException when this connection is not bound, for
            // example after a failed bind, so the exception is ignored and the state is cleared
            // regardless.
            this.context.unbindService(this);
        } catch (IllegalArgumentException e) {
        }
        this.connecting = false;
        this.binder = null;
    }

    @Override
    public final void OooOOoo(@NonNull String prefix, @Nullable FileDescriptor fileDescriptor, @NonNull PrintWriter printWriter, @Nullable String[] args) {
    }

    @Override
    public final boolean OooOOO0() {
        return false;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    @Override
    public final void OooOOo(@NonNull BaseServiceClient.Task2 task2) {
    }

    public final void logDebug(String message) {
        // Log output is disabled; only the binder's string form is computed.
        String.valueOf(this.binder);
    }

    @WorkerThread
    public final void checkOnHandlerThread() {
        // Compares against the looper's thread, so every guarded method must run on it, including
        // tasks posted to the handler.
        if (Thread.currentThread() != this.handler.getLooper().getThread()) {
            throw new IllegalStateException("This method should only run on the NonGmsServiceBrokerClient's handler thread.");
        }
    }

    @Override
    public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder binder) {
        // Android delivers this callback on the main thread, so the update is posted to the
        // handler to keep state changes on the handler's thread; connecting is cleared before the
        // callbacks see the new binder.
        this.handler.post(() -> {
            this.connecting = false;
            this.binder = binder;
            logDebug("Connected.");
            this.callbacks.onConnected(new Bundle());
        });
    }

    @Override
    public final void onServiceDisconnected(@NonNull ComponentName componentName) {
        this.handler.post(() -> {
            this.connecting = false;
            this.binder = null;
            logDebug("Disconnected.");
            // The binder is dropped and the callbacks are told the connection is suspended with
            // cause 1.
            this.callbacks.onConnectionSuspended(1);
        });
    }
}
