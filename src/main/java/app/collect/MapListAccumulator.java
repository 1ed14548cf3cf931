/*
 * Wraps a fixed Map so that each key and List pair it receives is passed, together with that map,
 * to CollectorUtil.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** 交由 CollectorUtil 处理持有的 Map 与键、列表 */
public final class MapListAccumulator implements BiConsumer {
    public final Map map;

    public MapListAccumulator(Map map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object key, Object value) {
        // The value must be a List or null; anything else throws ClassCastException at this cast.
        CollectorUtil.OooO(map, key, (List) value);
    }
}
