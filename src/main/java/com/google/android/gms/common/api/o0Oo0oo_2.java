/*
 * Abstract chainable result holder: OooO0O0 takes result callbacks, and OooO0OO applies an
 * o0OOO0o_2 step to yield a holder of the step's output type.
 */
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public abstract class o0Oo0oo_2<R extends Result> {

    public o0Oo0oo_2() {
    }

    public abstract void OooO0O0(@NonNull ResultCallbacks<? super R> resultCallbacks);

    @NonNull
    public abstract <S extends Result> o0Oo0oo_2<S> OooO0OO(@NonNull o0OOO0o_2<? super R, ? extends S> block);

    public o0Oo0oo_2(int i) {
    }
}
