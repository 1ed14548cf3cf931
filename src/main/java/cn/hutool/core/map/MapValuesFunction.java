/*
 * Function that returns the values view of a Map argument, as given by Map.values.
 */
package cn.hutool.core.map;

import java.util.Map;
import java.util.function.Function;

public final class MapValuesFunction implements Function {
    @Override
    public Object apply(Object t) {
        return ((Map) t).values();
    }
}
