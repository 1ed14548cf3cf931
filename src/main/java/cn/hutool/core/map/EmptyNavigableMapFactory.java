/*
 * Static factory that returns Collections.emptyNavigableMap(), an immutable empty navigable map.
 */
package cn.hutool.core.map;

import java.util.Collections;
import java.util.NavigableMap;

public final class EmptyNavigableMapFactory {

    public static NavigableMap emptyNavigableMap(){
        return Collections.emptyNavigableMap();
    }
}
