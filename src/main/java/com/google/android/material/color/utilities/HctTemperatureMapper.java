/*
 * Binds a TemperatureCache into a raw Function that takes an Hct. It forwards that Hct, with the
 * cache, to the static TemperatureCache.OooO00o helper and returns whatever the helper returns.
 */
package com.google.android.material.color.utilities;


import java.util.function.Function;

public final class HctTemperatureMapper implements Function {
    /**
     * Final, so every apply call uses the cache passed to the constructor.
     */
    public final TemperatureCache temperatureCache;

    public HctTemperatureMapper(TemperatureCache temperatureCache) {
        this.temperatureCache = temperatureCache;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object hct) {
        // Non-Hct input fails the cast with ClassCastException.
        return TemperatureCache.OooO00o(this.temperatureCache, (Hct) hct);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
