package cn.hutool.core.map;

import java.io.Serializable;
import java.util.function.Function;

/**
 * Serializable Function that turns CharSequence keys to camel case, as CamelCaseMap's key lambda does.
 */
public final class CamelCaseKeyFunction implements Function, Serializable {
    @Override
    public final Object apply(Object t) {
        return t instanceof CharSequence ? cn.hutool.core.util.StrUtil.toCamelCase(t.toString()) : t;
    }
}
