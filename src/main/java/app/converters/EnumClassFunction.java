/*
 * Adapts the static EnumConverter.OooO0OO to a Function, pairing a class fixed at construction
 * with each field type passed in.
 */
package app.converters;

import cn.hutool.core.convert.impl.EnumConverter;

import java.util.function.Function;

public final class EnumClassFunction implements Function<Class, Object> {

    public final Class enumClass;

    public EnumClassFunction(Class enumClass) {
        this.enumClass = enumClass;
    }

    @Override
    public final Object apply(Class fieldType) {
        // Argument order: the stored class first, then the applied field type.
        return EnumConverter.OooO0OO(enumClass, fieldType);
    }
}
