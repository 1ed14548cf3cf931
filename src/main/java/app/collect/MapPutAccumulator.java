/*
 * Holds one Map and forwards it to CollectorUtil with each key and value received; no casts are
 * applied to the key or value.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.BiConsumer;

/** 交由 CollectorUtil 处理持有的 Map 与键值 */
public final class MapPutAccumulator implements BiConsumer {
    /**
     * The same map reference is passed on every accept call.
     */
    public final Map map;

    public MapPutAccumulator(Map map) {
        this.map = map;
    }

    @Override
    public final void accept(Object key, Object value) {
        CollectorUtil.OooO0oO(map, key, value);
    }
}
