/*
 * Keeps lists of connection callbacks and connection-failed listeners and delivers connect,
 * suspend and failure events to them on the handler's thread. Every list is read and changed under
 * one lock, and each dispatch iterates a copy, so listeners may register or unregister during
 * delivery. The connecting flag and the generation counter gate delivery: disableCallbacks clears
 * the flag and bumps the generation, which stops any dispatch loop already running. A callback
 * registered while connectionStatus reports connected gets its own onConnected through a what=1
 * message handled in handleMessage.
 */
package common.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import api.client.ConnectionCallbacks3;
import api.client.ConnectionResultHandler;
import app.accountpicker.ConnectionResult;
import app.base.ClientHandler;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ClientEventHandler implements Handler.Callback {

    /**
     * Registered connection callbacks in registration order; registerConnectionCallbacks refuses
     * duplicates.
     */
    public final ArrayList<OooOo00_2.OooO0O0_2> connectionCallbacks = new ArrayList<>();
    /**
     * Callbacks unregistered while a dispatch is running. The success loop skips them for the rest
     * of that pass, and both dispatch methods clear the list at the end.
     */
    @VisibleForTesting
    public final ArrayList<OooOo00_2.OooO0O0_2> pendingConnectionCallbacks = new ArrayList<>();
    public final ArrayList<OooOo00_2.OooO0OO_2> connectionFailedListeners = new ArrayList<>();
    /**
     * Volatile so that a change made on another thread is seen by the dispatch loops, which
     * re-read it before each listener.
     */
    public volatile boolean connecting = false;
    /**
     * Bumped by each disableCallbacks. A dispatch records it at the start and stops if it changes:
     * if it recorded 3 and a listener disables callbacks, the loop reads 4 and exits.
     */
    public final AtomicInteger generation = new AtomicInteger(0);
    /**
     * True only while a success or disconnection dispatch is delivering, guarded by lock. It makes
     * unregisterConnectionCallbacks record removals in pendingConnectionCallbacks.
     */
    public boolean processingConnect = false;
    public final Handler handler;
    public final Object lock = new Object();
    @NotOnlyInitialized
    public final ConnectionStatus connectionStatus;

    public ClientEventHandler(Looper looper, ConnectionStatus connectionStatus) {
        this.connectionStatus = connectionStatus;
        this.handler = new ClientHandler(looper, this, 0);
    }

    public final boolean isConnectionFailedListenerRegistered(OooOo00_2.OooO0OO_2 onConnectionFailedListener) {
        Preconditions2.checkNotNull(onConnectionFailedListener);
        synchronized (this.lock) { return this.connectionFailedListeners.contains(onConnectionFailedListener); }
    }

    public final void disableCallbacks() {
        this.connecting = false;
        // Incrementing after clearing the flag invalidates the generation held by any dispatch in
        // progress. That dispatch still stops even if enableCallbacks sets connecting true again.
        this.generation.incrementAndGet();
    }

    public final void enableCallbacks() {
        this.connecting = true;
    }

    @VisibleForTesting
    public final void dispatchConnectionFailure(ConnectionResult connectionResult) {
        Preconditions2.checkHandlerThread(this.handler, "onConnectionFailure must only be called on the Handler thread");
        // Drops queued per-callback onConnected messages, because the connection has failed.
        this.handler.removeMessages(1);
        synchronized (this.lock) {
            // Iterating a copy lets listeners change the list from inside handleResult; the
            // contains check below skips any listener removed in the meantime.
            ArrayList list = new ArrayList<>(this.connectionFailedListeners);
            int i = this.generation.get();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ConnectionResultHandler onConnectionFailedListener = (OooOo00_2.OooO0OO_2) it.next();
                // Returns at once, with no further listener called, if an earlier listener
                // disabled callbacks or the generation changed.
                if (!this.connecting || this.generation.get() != i) {
                    return;
                } else if (this.connectionFailedListeners.contains(onConnectionFailedListener)) {
                    onConnectionFailedListener.handleResult(connectionResult);
                }
            }
        }
    }

    @VisibleForTesting
    public final void dispatchConnectionSuccess(@Nullable Bundle bundle) {
        Preconditions2.checkHandlerThread(this.handler, "onConnectionSuccess must only be called on the Handler thread");
        synchronized (this.lock) {
            // A listener that calls back into this method while the loop runs re-enters the lock
            // and fails this check.
            Preconditions2.checkState(!this.processingConnect);
            this.handler.removeMessages(1);
            this.processingConnect = true;
            // Removals must not carry over from an earlier pass; both dispatch methods clear the
            // list before returning.
            Preconditions2.checkState(this.pendingConnectionCallbacks.isEmpty());
            ArrayList arrayList = new ArrayList<>(this.connectionCallbacks);
            int generation = this.generation.get();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ConnectionCallbacks3 connectionCallbacks2 = (OooOo00_2.OooO0O0_2) it.next();
                // Ends the whole pass once callbacks are disabled, the generation moves on or the
                // connection drops; the remaining callbacks get no onConnected in this pass.
                if (!this.connecting || !this.connectionStatus.isConnected() || this.generation.get() != generation) {
                    break;
                } else if (!this.pendingConnectionCallbacks.contains(connectionCallbacks2)) {
                    connectionCallbacks2.onConnected(bundle);
                }
            }
            this.pendingConnectionCallbacks.clear();
            this.processingConnect = false;
        }
    }

    public final void registerConnectionCallbacks(OooOo00_2.OooO0O0_2 connectionCallbacks2) {
        Preconditions2.checkNotNull(connectionCallbacks2);
        synchronized (this.lock) {
            if (this.connectionCallbacks.contains(connectionCallbacks2)) {
                String valueOf = String.valueOf(connectionCallbacks2);
                StringBuilder sb = new StringBuilder(valueOf.length() + 62);
                sb.append("registerConnectionCallbacks(): listener ");
                sb.append(valueOf);
                sb.append(" is already registered");
                Log.w("GmsClientEvents", sb.toString());
            } else {
                this.connectionCallbacks.add(connectionCallbacks2);
            }
        }
        // Read outside the lock. When already connected, the callback gets onConnected later
        // through handleMessage, which re-checks the flag, the connection and registration at
        // delivery time. This also runs for a duplicate registration, so that callback is sent
        // onConnected again.
        if (this.connectionStatus.isConnected()) {
            Handler handler2 = this.handler;
            handler2.sendMessage(handler2.obtainMessage(1, connectionCallbacks2));
        }
    }

    @VisibleForTesting
    public final void dispatchUnintentionalDisconnection(int i) {
        Preconditions2.checkHandlerThread(this.handler, "onUnintentionalDisconnection must only be called on the Handler thread");
        this.handler.removeMessages(1);
        synchronized (this.lock) {
            // Marks delivery in progress so that unregisterConnectionCallbacks records removals
            // made by a listener in pendingConnectionCallbacks.
            this.processingConnect = true;
            ArrayList arrayList = new ArrayList<>(this.connectionCallbacks);
            int generation = this.generation.get();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ConnectionCallbacks3 connectionCallbacks2 = (OooOo00_2.OooO0O0_2) it.next();
                if (!this.connecting || this.generation.get() != generation) {
                    break;
                } else if (this.connectionCallbacks.contains(connectionCallbacks2)) {
                    connectionCallbacks2.onConnectionSuspended(i);
                }
            }
            // Clears removals recorded during this pass so the empty-list check in
            // dispatchConnectionSuccess holds the next time.
            this.pendingConnectionCallbacks.clear();
            this.processingConnect = false;
        }
    }

    public final void unregisterConnectionCallbacks(OooOo00_2.OooO0O0_2 connectionCallbacks2) {
        Preconditions2.checkNotNull(connectionCallbacks2);
        synchronized (this.lock) {
            // remove returns false for a callback that was never registered, and that case only
            // logs a warning.
            if (!this.connectionCallbacks.remove(connectionCallbacks2)) {
                String valueOf = String.valueOf(connectionCallbacks2);
                StringBuilder sb = new StringBuilder(valueOf.length() + 52);
                sb.append("unregisterConnectionCallbacks(): listener ");
                sb.append(valueOf);
                sb.append(" not found");
                Log.w("GmsClientEvents", sb.toString());
            } else if (this.processingConnect) {
                this.pendingConnectionCallbacks.add(connectionCallbacks2);
            }
        }
    }

    public final boolean isConnectionCallbackRegistered(OooOo00_2.OooO0O0_2 connectionCallbacks2) {
        Preconditions2.checkNotNull(connectionCallbacks2);
        synchronized (this.lock) {
            return this.connectionCallbacks.contains(connectionCallbacks2);
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        // What 1 carries the callback posted by registerConnectionCallbacks. It gets onConnected
        // with a null Bundle only if callbacks are enabled, the client is connected and the
        // callback is still registered.
        if (message.what == 1) {
            ConnectionCallbacks3 connectionCallbacks2 = (OooOo00_2.OooO0O0_2) message.obj;
            synchronized (this.lock) {
                if (this.connecting && this.connectionStatus.isConnected() && this.connectionCallbacks.contains(connectionCallbacks2)) {
                    connectionCallbacks2.onConnected(null);
                }
            }
            return true;
        }
        // Any other what value is logged through Log.wtf and reported as unhandled by returning
        // false.
        int i = message.what;
        StringBuilder sb = new StringBuilder(45);
        sb.append("Don't know how to handle message: ");
        sb.append(i);
        Log.wtf("GmsClientEvents", sb.toString(), new Exception());
        return false;
    }

    public final void registerConnectionFailedListener(OooOo00_2.OooO0OO_2 onConnectionFailedListener) {
        Preconditions2.checkNotNull(onConnectionFailedListener);
        synchronized (this.lock) {
            // Duplicates are refused, so each listener gets at most one handleResult per failure
            // dispatch.
            if (this.connectionFailedListeners.contains(onConnectionFailedListener)) {
                String valueOf = String.valueOf(onConnectionFailedListener);
                StringBuilder sb = new StringBuilder(valueOf.length() + 67);
                sb.append("registerConnectionFailedListener(): listener ");
                sb.append(valueOf);
                sb.append(" is already registered");
                Log.w("GmsClientEvents", sb.toString());
            } else {
                this.connectionFailedListeners.add(onConnectionFailedListener);
            }
        }
    }

    public final void unregisterConnectionFailedListener(OooOo00_2.OooO0OO_2 onConnectionFailedListener) {
        Preconditions2.checkNotNull(onConnectionFailedListener);
        synchronized (this.lock) {
            // An unknown listener only logs a warning. There is no pending list here because the
            // failure loop re-checks the live list itself.
            if (!this.connectionFailedListeners.remove(onConnectionFailedListener)) {
                String valueOf = String.valueOf(onConnectionFailedListener);
                StringBuilder sb = new StringBuilder(valueOf.length() + 57);
                sb.append("unregisterConnectionFailedListener(): listener ");
                sb.append(valueOf);
                sb.append(" not found");
                Log.w("GmsClientEvents", sb.toString());
            }
        }
    }
}
