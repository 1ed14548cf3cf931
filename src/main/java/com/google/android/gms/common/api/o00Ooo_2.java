package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public class o00Ooo_2<T extends Result> {

    /**
     * Stays null when built with a no-argument constructor until OooO0O0 sets it.
     */
    public T o0ooOO0;

    public o00Ooo_2() {
    }

    public o00Ooo_2(@NonNull T result) {
        this.o0ooOO0 = result;
    }

    @NonNull
    public T OooO00o() {
        return this.o0ooOO0;
    }

    public void OooO0O0(@NonNull T result) {
        this.o0ooOO0 = result;
    }

    public o00Ooo_2(int i) {
    }
}
