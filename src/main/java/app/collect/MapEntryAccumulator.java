/*
 * Acts as a BiConsumer over a Map container and one element. It hands both, together with the two
 * held functions, to CollectorUtil, which does the work; nothing is returned.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** 以两个 Function 交由 CollectorUtil 处理 Map 与元素 */
public final class MapEntryAccumulator implements BiConsumer {
    /**
     * Passed as the first function to CollectorUtil; both functions are fixed at construction and
     * reused for every element.
     */
    public final Function keyFunction;
    public final Function valueFunction;

    public MapEntryAccumulator(Function keyFunction, Function valueFunction) {
        this.keyFunction = keyFunction;
        this.valueFunction = valueFunction;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object map, Object value) {
        // The container is cast to Map first, so a non-Map first argument fails with
        // ClassCastException before CollectorUtil is reached.
        CollectorUtil.OooO00o(keyFunction, valueFunction, (Map) map, value);
    }
}
