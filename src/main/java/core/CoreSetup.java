package core;

import android.app.Application;

import app.server3.LocalServer;

/**
 * Last step of the full start (App.initComponents), after the download manager is set up.
 * Starts the local HTTP server (m3u8 purifying proxy and downloaded-file server).
 */
public final class CoreSetup {

    private CoreSetup() {
    }

    public static void init(Application app) {
        LocalServer.startServer();
    }
}
