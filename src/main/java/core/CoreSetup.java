package core;

import android.app.Application;

/**
 * Last step of the full start (App.initComponents), after the download manager is set up.
 * Nothing in the app registers further core work, so there is nothing to set up here yet.
 */
public final class CoreSetup {

    private CoreSetup() {
    }

    public static void init(Application app) {
    }
}
