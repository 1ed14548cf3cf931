package com.galderen.movie.common.util;

/**
 * Holds the exit strategy the app uses to quit (set by App.onCreate); see AppExitHelper.exit().
 */
public final class ExitGuardHolder {

    public static volatile AppExitHelper.ExitStrategy guard;

    private ExitGuardHolder() {
    }
}
