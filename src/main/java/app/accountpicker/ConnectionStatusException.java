/*
 * Resolution exception that also records an int connection status code, fixed at construction and
 * returned by getConnectionStatusCode; the message and intent go to the parent.
 */
package app.accountpicker;

import android.content.Intent;

import androidx.annotation.NonNull;

public class ConnectionStatusException extends ResolutionException {

    private final int connectionStatusCode;

    public ConnectionStatusException(int connectionStatusCode, @NonNull String message, @NonNull Intent intent) {
        super(message, intent);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
