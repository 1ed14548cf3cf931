/*
 * Handles the Status that ends a call made for an o00O0O_2 manager, in a fixed order. It first
 * flushes an Observable built from the manager and may then call the manager's OooO and OooO0oO.
 * Only after that does it pass the status to the StatusPendingResult and, if asked, call
 * completionCallback.OooO.
 */
package api.client;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.OooOo00_2;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.o00O0O_2;
import com.google.android.gms.common.api.ResultCallback;

import store.Observable;

public final class SignInResultCallback
        implements ResultCallback {
    public final o00O0O_2 manager;
    public final StatusPendingResult callback;
    public final boolean notifyOnComplete;
    public final OooOo00_2 completionCallback;

    public SignInResultCallback(o00O0O_2 manager, StatusPendingResult callback, boolean notifyOnComplete, OooOo00_2 completionCallback) {
        this.manager = manager;
        this.callback = callback;
        this.notifyOnComplete = notifyOnComplete;
        this.completionCallback = completionCallback;
    }

    @Override
    public final void onResult(@NonNull Result result) {
        // The cast assumes every result delivered here is a Status; any other type throws
        // ClassCastException.
        Status status = (Status) result;
        // The flush runs first, whatever the status turns out to be.
        Observable.of(o00O0O_2.Oooo0O0(this.manager)).flush();
        // On success, reconnect the client if it is still connected
        if ((status.Oooo0oO()) && (this.manager.OooOo0())) {
            o00O0O_2 client = this.manager;
            client.OooO();
            client.OooO0oO();
        }
        this.callback.setResult(status);
        // notifyOnComplete is fixed at construction and decides whether completionCallback.OooO
        // runs after the result is set.
        if (this.notifyOnComplete) {
            this.completionCallback.OooO();
        }
    }
}
