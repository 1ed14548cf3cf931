/*
 * Adapts the static MaterialDynamicColors.o000o00o helper into a raw Function. Having no state,
 * any instance can be reused freely.
 */
package com.google.android.material.color.utilities;


import java.util.function.Function;

public final class SchemeColorMapper7 implements Function {
    public SchemeColorMapper7() {}

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        // Input that is not a DynamicScheme fails this cast with ClassCastException.
        return MaterialDynamicColors.o000o00o((DynamicScheme) dynamicScheme);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public SchemeColorMapper7(int i) {}
}
