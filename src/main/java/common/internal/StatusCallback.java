/*
 * Base for callbacks that turn a status code and optional extras from a remote request into a
 * ConnectionResult for the subclass. deliverResult treats 0 as success and then asks
 * isResultValid. On any failure it first moves the client into state 1 through setStateNoService,
 * then calls onConnectionResult.
 */
package common.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import app.accountpicker.ConnectionResult;

/** A callback which is passed the status of an asynchronous request. */
public abstract class StatusCallback extends ApiCallbackBase {
    public final BaseServiceClient client;
    public final int statusCode;
    @Nullable public final Bundle extras;

    // May be called on binder thread.
    @BinderThread
    public StatusCallback(BaseServiceClient client, int statusCode, @Nullable Bundle extras) {
        super(client, Boolean.TRUE);
        this.client = client;
        this.statusCode = statusCode;
        this.extras = extras;
    }

    @Override
    public final void deliverResult(Object result) {
        // When the status is 0 and isResultValid returns true, nothing further happens here.
        if (statusCode == 0) {
            if (!isResultValid()) {
                BaseServiceClient.setStateNoService(client, 1, null);
                onConnectionResult(new ConnectionResult(8, null));
            }
        } else {
            BaseServiceClient.setStateNoService(client, 1, null);
            PendingIntent pendingIntent = null;
            if (extras != null) {
                // Only a nonzero status reaches here. For example, status 4 with a "pendingIntent"
                // entry reports ConnectionResult(4, thatIntent), while null extras give a null
                // intent.
                pendingIntent = extras.getParcelable("pendingIntent");
            }
            onConnectionResult(new ConnectionResult(statusCode, pendingIntent));
        }
    }

    @Override
    public final void onFinish() {
    }

    public abstract void onConnectionResult(ConnectionResult connectionResult);

    public abstract boolean isResultValid();
}
