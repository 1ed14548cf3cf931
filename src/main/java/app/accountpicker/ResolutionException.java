/*
 * Exception that pairs a message with an Intent meant to resolve the error.
 */
package app.accountpicker;

import android.content.Intent;

import androidx.annotation.NonNull;

public class ResolutionException extends Exception {

    private final Intent resolutionIntent;

    public ResolutionException(@NonNull String message, @NonNull Intent resolutionIntent) {
        super(message);
        this.resolutionIntent = resolutionIntent;
    }

    @NonNull
    public Intent getIntent() {
        // Returns a copy on each call, so changes by a caller never reach the stored intent.
        return new Intent(resolutionIntent);
    }
}
