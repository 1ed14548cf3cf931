/*
 * BiConsumer that stores a Map. Each pair is cast to Integer and TreeEntryNode, then passed after
 * that map to the static LinkedForestMap.TreeEntryNode.OooOO0O.
 */
package cn.hutool.core.map;

import java.util.Map;
import java.util.function.BiConsumer;

public final class o00000_2 implements BiConsumer {

    public final Map OooO00o;

    public o00000_2(Map map) {
        this.OooO00o = map;
    }

    @Override
    public void accept(Object t, Object u) {
        LinkedForestMap.TreeEntryNode.OooOO0O(OooO00o, (Integer) t, (LinkedForestMap.TreeEntryNode) u);
    }
}
