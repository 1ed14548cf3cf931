package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

/**
 * Extends Oooo0_2 with two abstract members, one giving a non-null R and one a boolean.
 */
public abstract class Oooo000_2<R extends Result> extends Oooo0_2<R> {
    public Oooo000_2() {}

    @NonNull
    public abstract R OooOO0O();

    public abstract boolean OooOO0o();

    public Oooo000_2(int i) {}
}
