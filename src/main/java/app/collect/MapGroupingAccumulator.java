/*
 * Acts as a BiConsumer that receives a Map container and an element and forwards them to
 * CollectorUtil. It also passes a held key function, map supplier and nested accumulator, all
 * fixed at construction and reused for every element.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** 以键函数、Map 供给与累加器交由 CollectorUtil 处理元素 */
public final class MapGroupingAccumulator implements BiConsumer {
    public final Function keyFunction;
    public final Supplier mapSupplier;
    public final BiConsumer accumulator;

    public MapGroupingAccumulator(Function keyFunction, Supplier mapSupplier, BiConsumer accumulator) {
        this.keyFunction = keyFunction;
        this.mapSupplier = mapSupplier;
        this.accumulator = accumulator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object map, Object value) {
        // Collaborators go first and the container and element last; any container that is not a
        // Map throws ClassCastException at this cast.
        CollectorUtil.OooOO0O(keyFunction, mapSupplier, accumulator, (Map) map, value);
    }
}
