/*
 * Supplies a Runnable whose run method does nothing, plus one shared instance for reuse.
 */
package com.google.android.gms.common.api;

// A Runnable that does nothing.
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable(0);

    public NoOpRunnable() {}

    @Override
    public final void run() {}

    public NoOpRunnable(int i) {}
}
