/*
 * Binds a MaterialDynamicColors instance into a raw Function. Its apply hands a DynamicScheme to
 * that instance's highestSurface method and returns the result as an Object.
 */
package com.google.android.material.color.utilities;


import java.util.function.Function;

public final class BoundSchemeColorMapper2 implements Function {
    public final MaterialDynamicColors dynamicColors;

    public BoundSchemeColorMapper2(MaterialDynamicColors materialDynamicColors) {
        this.dynamicColors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object dynamicScheme) {
        // The cast throws ClassCastException for any input that is not a DynamicScheme.
        return this.dynamicColors.highestSurface((DynamicScheme) dynamicScheme);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
