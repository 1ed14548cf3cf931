/*
 * Wraps the static EnumConverter.OooO0O0 as a BinaryOperator that reduces two Method values to
 * one.
 */
package app.converters;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.reflect.Method;
import java.util.function.BinaryOperator;

public final class EnumMethodMerger implements BinaryOperator<Method> {

    @Override
    public final Method apply(Method it, Method i) {
        return EnumConverter.OooO0O0(it, i);
    }
}
