package cn.hutool.core.map;

import java.io.Serializable;
import java.util.function.Function;

/**
 * Serializable Function that forwards each argument to CamelCaseMap.OooO0o.
 */
public final class OooO0O0_2 implements Function, Serializable {
    @Override
    public final Object apply(Object t) {
        return t instanceof CharSequence ? cn.hutool.core.util.StrUtil.toCamelCase(t.toString()) : t;
    }
}
