/*
 * Exposes the convertToStr method of a PrimitiveConverter, fixed at construction, as a Function
 * that turns any object into a String.
 */
package app.converters;

import cn.hutool.core.convert.impl.PrimitiveConverter;

import java.util.function.Function;

public final class PrimitiveStringFunction implements Function<Object, String> {

    public final PrimitiveConverter converter;

    public PrimitiveStringFunction(PrimitiveConverter converter) {
        this.converter = converter;
    }

    @Override
    public final String apply(Object o) {
        return converter.convertToStr(o);
    }
}
