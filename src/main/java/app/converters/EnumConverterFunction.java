/*
 * Wraps the static EnumConverter.OooO0o as a stateless Function from a Method to a Class.
 */
package app.converters;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.reflect.Method;
import java.util.function.Function;

public final class EnumConverterFunction implements Function<Method, Class> {

    @Override
    public final Class apply(Method it) {
        return EnumConverter.OooO0o(it);
    }
}
