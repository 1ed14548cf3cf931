package com.google.android.gms.common.api;

// A Runnable that does nothing.
public final class o000000_2 implements Runnable {
    /**
     * One shared instance is enough, since run keeps no state.
     */
    public static final o000000_2 o0ooOO0 = new o000000_2(0);

    public o000000_2() {}

    @Override
    public final void run() {}

    public o000000_2(int i) {}
}
