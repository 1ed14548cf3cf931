/*
 * Exposes the static MaterialDynamicColors.Oooo0OO helper as a stateless raw Function that maps a
 * DynamicScheme to the helper's result.
 */
package com.google.android.material.color.utilities;


import java.util.function.Function;

public final class SchemeColorMapper2 implements Function {
    public SchemeColorMapper2() {}

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        // Input that is not a DynamicScheme fails this cast with ClassCastException.
        return MaterialDynamicColors.Oooo0OO((DynamicScheme) dynamicScheme);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public SchemeColorMapper2(int i) {}
}
