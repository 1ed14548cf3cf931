/*
 * Runnable whose run calls UpdateManager.startUpdate; the int constructor ignores its argument.
 */
package com.galderen.movie.update;

public final class UpdateStartRunnable implements Runnable {
    public UpdateStartRunnable() {}

    @Override
    public final void run() {
        UpdateManager.startUpdate();
    }

    public UpdateStartRunnable(int variant) {}
}
