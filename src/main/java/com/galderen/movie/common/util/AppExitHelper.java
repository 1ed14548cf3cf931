package com.galderen.movie.common.util;

/**
 * Ends the app through the strategy set in ExitGuardHolder.guard (App sets AppExitGuard, which
 * waits for every activity to be destroyed); without one the process is ended at once.
 */
public final class AppExitHelper {

    public interface ExitStrategy {
        void exit();
    }

    private AppExitHelper() {
    }

    public static void exit() {
        ExitStrategy guard = ExitGuardHolder.guard;
        if (guard != null) {
            guard.exit();
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }
}
