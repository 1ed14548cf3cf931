package cn.hutool.core.map;

import java.io.Serializable;
import java.util.function.Function;

public final class LowerCaseKeyFunction implements Function, Serializable {

    @Override
    public final Object apply(final Object t) {
        // Serializable Function that turns CharSequence keys to lower case, as
        // CaseInsensitiveMap's key lambda does.
        return t instanceof CharSequence ? t.toString().toLowerCase() : t;
    }
}
