/*
 * Installs or updates the security provider off the main thread and reports the outcome to a
 * ProviderInstallListener. doInBackground turns the install attempt into an integer status, with 0
 * meaning success. onPostExecute, which AsyncTask runs on the main thread, maps that status to the
 * success or failure callback.
 */
package app.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public final class ConnectionCheckTask extends AsyncTask {
    public final Context context;
    public final ProviderInstaller.ProviderInstallListener listener;

    public ConnectionCheckTask(Context context, ProviderInstaller.ProviderInstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Integer num = (Integer) obj;
        // Zero is the success value returned by doInBackground; any other value is a Play services
        // status code taken from a caught exception.
        if (num.intValue() == 0) {
            this.listener.onProviderInstalled();
        } else {
            // The failing code is also turned into an error resolution intent, tagged "pi", which
            // is handed to the listener.
            this.listener.onProviderInstallFailed(num, GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(this.context, num, "pi"));
        }
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        Void[] params = (Void[]) voidArr;
        try {
            ProviderInstaller.installIfNeeded(this.context);
            return 0;
        } catch (GooglePlayServicesRepairableException e) {
            // Both failure paths return the exception's code instead of throwing, so onPostExecute
            // always receives an Integer.
            return e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            return Integer.valueOf(e.errorCode);
        }
    }
}
