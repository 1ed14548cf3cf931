/*
 * Wraps the static EnumConverter.OooO0oO as a stateless Predicate that tests a Method.
 */
package app.converters;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.reflect.Method;
import java.util.function.Predicate;

public final class EnumOptionPredicate implements Predicate<Method> {

    @Override
    public final boolean test(Method it) {
        return EnumConverter.OooO0oO(it);
    }
}
