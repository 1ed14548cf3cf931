/*
 * Wraps the static EnumConverter.OooO0Oo as a stateless Function that maps one Method to another.
 */
package app.converters;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.reflect.Method;
import java.util.function.Function;

public final class EnumMethodFunction implements Function<Method, Method> {

    @Override
    public final Method apply(Method it) {
        return EnumConverter.OooO0Oo(it);
    }
}
