package cn.hutool.core.map;

import java.io.Serializable;
import java.util.function.Function;

public final class OooO0OO_2 implements Function, Serializable {

    @Override
    public final Object apply(final Object t) {
        // Serializable Function that forwards each argument to CaseInsensitiveMap.OooO0o.
        return t instanceof CharSequence ? t.toString().toLowerCase() : t;
    }
}
