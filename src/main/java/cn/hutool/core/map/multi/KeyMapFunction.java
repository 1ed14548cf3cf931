/*
 * Passes the key fixed at construction and each given raw Map to o00O0O_2.OooOOOO, and returns
 * that call's result unchanged.
 */
package cn.hutool.core.map.multi;

import java.util.Map;
import java.util.function.Function;

/**
 * 以持有的key对Map进行处理
 */
public final class KeyMapFunction implements Function<Map, Object> {
    public final Object key;

    public KeyMapFunction(Object key) {
        this.key = key;
    }

    @Override
    public final Object apply(Map m) {
        return o00O0O_2.OooOOOO(key, (Map)m);
    }
}
