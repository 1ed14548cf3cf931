package com.galderen.movie.common.util;

/**
 * Progress (0 to 100) of the one-off data fix that runs at start (see ClearLinesFixer).
 */
public final class ProgressHelper {

    private static volatile int progress;

    private ProgressHelper() {
    }

    public static void setProgress(int value) {
        progress = Math.max(0, Math.min(100, value));
    }

    public static int getProgress() {
        return progress;
    }
}
