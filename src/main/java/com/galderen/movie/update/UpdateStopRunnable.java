/*
 * Runnable whose run calls UpdateManager.stopUpdate; the int constructor ignores its argument.
 */
package com.galderen.movie.update;

public final class UpdateStopRunnable implements Runnable {
    public UpdateStopRunnable() {}

    @Override
    public final void run() {
        UpdateManager.stopUpdate();
    }

    public UpdateStopRunnable(int variant) {}
}
