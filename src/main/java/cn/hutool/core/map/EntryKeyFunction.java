/*
 * Function that returns the key of a Map.Entry argument; other argument types throw
 * ClassCastException.
 */
package cn.hutool.core.map;

import java.util.Map;
import java.util.function.Function;

public final class EntryKeyFunction implements Function {
    @Override
    public Object apply(Object t) {
        return ((Map.Entry) t).getKey();
    }
}
