/*
 * Keeps a set of clients keyed by integer id and ties their activity to a lifecycle fragment,
 * registering itself under the key "AutoManageHelper" so get can find the existing instance.
 * manage registers an AutoManageFailureListener on each client and stores it in clients. The start
 * callback OooOO0O calls OooO0oO on every client, but only while no resolution is pending in
 * resolutionState; the stop callback OooOO0o calls OooO on every client. When a failure cannot be
 * resolved, onFailure drops the failing client through stopManaging and hands the result to that
 * client's own failure handler.
 */
package api.client;

import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import app.accountpicker.ConnectionResult;
import app.accountpicker.GoogleApiAvailability;
import common.internal.Preconditions2;

public final class AutoManageHelper extends ConnectionErrorHandler {
    /**
     * Keyed by the caller's client id, not by position; getClientAt converts a position into a
     * key.
     */
    public final SparseArray<AutoManageFailureListener> clients = new SparseArray<>();

    public AutoManageHelper(LifecycleFragment lifecycleFragment) {
        super(lifecycleFragment, GoogleApiAvailability.OooOo());
        o0ooOO0.addCallback("AutoManageHelper", this);
    }

    /**
     * Reuses the helper already attached to the wrapper's fragment, so repeated calls share one
     * clients map.
     */
    public static AutoManageHelper get(LifecycleWrapper lifecycleWrapper) {
        LifecycleFragment fragment = LifecycleCallback.OooO0o0(lifecycleWrapper);
        AutoManageHelper autoManageHelper = fragment.getCallbackOrNull("AutoManageHelper", AutoManageHelper.class);
        if (autoManageHelper != null) {
            return autoManageHelper;
        }
        return new AutoManageHelper(fragment);
    }

    /**
     * Each client's dump is written under a header line, and nested output gets the prefix plus
     * two spaces; a null prefix prints as "null".
     */
    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        String concat = String.valueOf(str).concat("  ");
        for (int i = 0; i < this.clients.size(); i++) {
            AutoManageFailureListener autoManageFailureListener = getClientAt(i);
            if (autoManageFailureListener != null) {
                printWriter.append(str).append("GoogleApiClient #").print(autoManageFailureListener.clientId);
                printWriter.println(":");
                autoManageFailureListener.client.dump(concat, fileDescriptor, printWriter, strArr);
            }
        }
    }

    @Override
    public final void OooOO0O() {
        // The builder capacity of 14 fits "onStart " (8), "false" (5) and one space (1); the map
        // text is added on top of that.
        this.started = true;
        boolean z = this.started;
        String valueOf = String.valueOf(this.clients);
        int length = valueOf.length();
        StringBuilder stringBuilder = new StringBuilder(length + 14);
        stringBuilder.append("onStart ");
        stringBuilder.append(z);
        stringBuilder.append(" ");
        stringBuilder.append(valueOf);
        Log.d("AutoManageHelper", stringBuilder.toString());
        // A non-null resolutionState means an error resolution is still in progress, so clients
        // are left alone until it clears.
        if (this.resolutionState.get() == null) {
            for (int i = 0; i < this.clients.size(); i++) {
                AutoManageFailureListener clientAt = getClientAt(i);
                if (clientAt != null) {
                    clientAt.client.OooO0oO();
                }
            }
        }
    }

    @Override
    public final void OooOO0o() {
        // Clears started before the loop, so a manage call made afterwards does not trigger
        // OooO0oO.
        this.started = false;
        for (int i = 0; i < this.clients.size(); i++) {
            AutoManageFailureListener clientAt = getClientAt(i);
            if (clientAt != null) {
                clientAt.client.OooO();
            }
        }
    }

    @Override
    public final void onFailure(ConnectionResult connectionResult, int i) {
        Log.w("AutoManageHelper", "Unresolved error while connecting client. Stopping auto-manage.");
        // A negative id means no failing client was recorded, so the failure cannot be routed and
        // the method returns after logging.
        if (i < 0) {
            Log.wtf("AutoManageHelper", "AutoManageLifecycleHelper received onErrorResolutionFailed callback but no failing client ID is set", new Exception());
            return;
        }
        AutoManageFailureListener autoManageFailureListener = this.clients.get(i);
        if (autoManageFailureListener != null) {
            // The client is removed and unregistered before its handler runs, so the handler sees
            // it as no longer managed.
            stopManaging(i);
            ConnectionResultHandler connectionResultHandler = autoManageFailureListener.failureListener;
            if (connectionResultHandler != null) {
                connectionResultHandler.handleResult(connectionResult);
            }
        }
    }

    /**
     * Unlike OooOO0O, this checks neither started nor resolutionState and calls OooO0oO on every
     * stored client.
     */
    @Override
    public final void onClear() {
        for (int i = 0; i < this.clients.size(); i++) {
            AutoManageFailureListener clientAt = getClientAt(i);
            if (clientAt != null) {
                clientAt.client.OooO0oO();
            }
        }
    }

    /**
     * Takes a position, not an id: with keys {3, 7}, index 1 gives keyAt(1) = 7 and returns the
     * entry for id 7; an index at or past size returns null.
     */
    @Nullable
    public final AutoManageFailureListener getClientAt(int i) {
        if (this.clients.size() <= i) {
            return null;
        }
        SparseArray<AutoManageFailureListener> sparseArray = this.clients;
        return sparseArray.get(sparseArray.keyAt(i));
    }

    /**
     * Requires a non-null client and an id not already in clients; a duplicate id fails
     * checkState.
     */
    public final void manage(int i, GoogleApiClient apiClient, @Nullable GoogleApiClient.OnConnectionFailedListener failedListener) {
        Preconditions2.checkNotNull(apiClient, "GoogleApiClient instance cannot be null");
        boolean z = this.clients.indexOfKey(i) < 0;
        // Capacity 54 is the 43-character message plus up to 11 characters for an int.
        StringBuilder stringBuilder = new StringBuilder(54);
        stringBuilder.append("Already managing a GoogleApiClient with id ");
        stringBuilder.append(i);
        Preconditions2.checkState(z, stringBuilder.toString());
        ConnectionResultHolder connectionResultHolder = this.resolutionState.get();
        z = this.started;
        String valueOf = String.valueOf(connectionResultHolder);
        // Capacity 49 is the 31-character prefix, 11 for the id, 5 for a boolean and two spaces.
        stringBuilder = new StringBuilder(valueOf.length() + 49);
        stringBuilder.append("starting AutoManage for client ");
        stringBuilder.append(i);
        stringBuilder.append(" ");
        stringBuilder.append(z);
        stringBuilder.append(" ");
        stringBuilder.append(valueOf);
        Log.d("AutoManageHelper", stringBuilder.toString());
        AutoManageFailureListener autoManageFailureListener = new AutoManageFailureListener(this, i, apiClient, failedListener);
        apiClient.registerConnectionFailedListener(autoManageFailureListener);
        this.clients.put(i, autoManageFailureListener);
        // If the helper is not started or a resolution is pending, the call waits for the next
        // OooOO0O or onClear.
        if (this.started && connectionResultHolder == null) {
            Log.d("AutoManageHelper", "connecting ".concat(apiClient.toString()));
            apiClient.OooO0oO();
        }
    }

    /**
     * An unknown id leaves the map unchanged and makes no client calls.
     */
    public final void stopManaging(int i) {
        AutoManageFailureListener autoManageFailureListener = this.clients.get(i);
        this.clients.remove(i);
        if (autoManageFailureListener != null) {
            autoManageFailureListener.client.unregisterConnectionFailedListener(autoManageFailureListener);
            autoManageFailureListener.client.OooO();
        }
    }
}
