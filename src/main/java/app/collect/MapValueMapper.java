/*
 * Maps a Map argument to the result of a CollectorUtil method that also receives the held
 * Function.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.Function;

/** 以持有的 Function 交由 CollectorUtil 处理 Map */
public final class MapValueMapper implements Function {
    public final Function function;

    public MapValueMapper(Function function) {
        this.function = function;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object map) {
        // The cast to Map fails with ClassCastException for any other argument type.
        return CollectorUtil.OooO0O0(function, (Map) map);
    }
}
