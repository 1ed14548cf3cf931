/*
 * Adapts EnumConverter.OooO00o to a Predicate over methods, testing each against a class fixed at
 * construction.
 */
package app.converters;

import cn.hutool.core.convert.impl.EnumConverter;

import java.lang.reflect.Method;
import java.util.function.Predicate;

public final class EnumMethodPredicate implements Predicate<Method> {

    public final Class enumClass;

    public EnumMethodPredicate(Class enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public final boolean test(Method it) {
        // The stored class is passed first, then the tested method.
        return EnumConverter.OooO00o(enumClass, it);
    }
}
