/*
 * Wraps a MaterialDynamicColors instance as a raw Function over DynamicScheme. The static OooO00o
 * helper can then be passed around with that instance already bound as its first argument.
 */
package com.google.android.material.color.utilities;


import java.util.function.Function;

public final class BoundSchemeColorMapper1 implements Function {
    public final MaterialDynamicColors dynamicColors;

    public BoundSchemeColorMapper1(MaterialDynamicColors materialDynamicColors) {
        this.dynamicColors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        // Input that is not a DynamicScheme fails this cast with ClassCastException before the
        // helper runs.
        return MaterialDynamicColors.OooO00o(this.dynamicColors, (DynamicScheme) dynamicScheme);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
