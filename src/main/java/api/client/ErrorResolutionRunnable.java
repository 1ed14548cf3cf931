/*
 * Decides on the main thread how to respond to a held connection failure, and does nothing unless
 * the helper is started. The cases are tried in a fixed order, and only the first match runs. A
 * result with a pending resolution launches GoogleApiActivity, an error code that OooO0o0
 * recognises gets a dialog, code 18 gets an updating dialog with a dismiss task, and anything else
 * goes to handleFailure.
 */
package api.client;

import android.app.Dialog;

import androidx.annotation.MainThread;

import com.google.android.gms.common.api.GoogleApiActivity;

import app.accountpicker.ConnectionResult;
import common.internal.Preconditions2;

public final class ErrorResolutionRunnable implements Runnable {
    public final ConnectionErrorHandler helper;
    public final ConnectionResultHolder holder;

    public ErrorResolutionRunnable(ConnectionErrorHandler connectionErrorHandler, ConnectionResultHolder connectionResultHolder) {
        this.helper = connectionErrorHandler;
        this.holder = connectionResultHolder;
    }

    @Override
    @MainThread
    public final void run() {
        // If the helper has stopped, the held failure is dropped without any UI or callback.
        if (this.helper.started) {
            ConnectionResult connectionResult = this.holder.connectionResult;
            // Request code 1 separates this activity result from the dialog path below, which uses
            // 2.
            if (connectionResult.Oooo00o()) {
                ConnectionErrorHandler connectionErrorHandler = this.helper;
                connectionErrorHandler.o0ooOO0.startActivityForResult(GoogleApiActivity.OooO00o(connectionErrorHandler.OooO0O0(), Preconditions2.checkNotNull(connectionResult.o0ooOoO), this.holder.errorCode, false), 1);
                return;
            } else if (this.helper.apiAvailability.OooO0o0(this.helper.OooO0O0(), connectionResult.o0ooOOo, null) != null) {
                ConnectionErrorHandler connectionErrorHandler = this.helper;
                connectionErrorHandler.apiAvailability.Oooo0OO(connectionErrorHandler.OooO0O0(), connectionErrorHandler.o0ooOO0, connectionResult.o0ooOOo, 2, this.helper);
                return;
            } else if (connectionResult.o0ooOOo == 18) {
                Dialog createUpdatingDialog = this.helper.apiAvailability.Oooo000(this.helper.OooO0O0(), this.helper);
                ConnectionErrorHandler connectionErrorHandler2 = this.helper;
                connectionErrorHandler2.apiAvailability.Oooo00O(connectionErrorHandler2.OooO0O0().getApplicationContext(), new DialogDismissTask(this, createUpdatingDialog));
                return;
            } else {
                // Reached only when no resolution path applies, passing the holder's error code
                // along.
                this.helper.handleFailure(connectionResult, this.holder.errorCode);
                return;
            }
        }
    }
}
