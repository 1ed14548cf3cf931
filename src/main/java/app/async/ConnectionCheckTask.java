package app.async;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.accountpicker.AvailabilityException;
import app.accountpicker.ConnectionStatusException;

public final class ConnectionCheckTask extends AsyncTask {
    public final Context context;
    public final GmsClient.Listener listener;

    public ConnectionCheckTask(Context context, GmsClient.Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Runs on the main thread. Code 0 reports success; any other code goes to onFailure with a
     * resolution intent for it.
     */
    @Override
    public final void onPostExecute(Object obj) {
        Integer num = (Integer) obj;
        if (num.intValue() == 0) {
            this.listener.onSuccess();
        } else {
            this.listener.onFailure(num, GmsClient.getApiAvailability().getErrorResolutionIntent(this.context, num, "pi"));
        }
    }

    /**
     * Runs off the main thread and maps availability failures to their error code.
     */
    @Override
    public final Object doInBackground(Object[] voidArr) {
        Void[] params = (Void[]) voidArr;
        try {
            GmsClient.checkAvailability(this.context);
            return 0;
        } catch (ConnectionStatusException e) {
            return e.getConnectionStatusCode();
        } catch (AvailabilityException e) {
            return Integer.valueOf(e.errorCode);
        }
    }
}
