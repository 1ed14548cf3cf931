/*
 * Exposes the convertToStr method of a NumberConverter, fixed at construction, as a Function that
 * turns any object into a String.
 */
package app.converters;

import cn.hutool.core.convert.impl.NumberConverter;

import java.util.function.Function;

public final class NumberStringFunction implements Function<Object, String> {

    public final NumberConverter converter;

    public NumberStringFunction(NumberConverter converter) {
        this.converter = converter;
    }

    @Override
    public final String apply(Object o) {
        return converter.convertToStr(o);
    }
}
