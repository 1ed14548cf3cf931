package playerlib;

import android.content.Context;

/**
 * Keeps the application context for the player classes; PlayApp.init calls init once.
 */
public final class PlayerInstaller {

    private static Context appContext;

    private PlayerInstaller() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
