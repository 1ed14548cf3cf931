/*
 * BiConsumer that stores a TreeEntryNode. Each pair is cast to Integer and TreeEntryNode, then
 * passed after the stored node to the static LinkedForestMap.TreeEntryNode.OooO0o.
 */
package cn.hutool.core.map;

import java.util.function.BiConsumer;

public final class o000000O_2 implements BiConsumer {

    public final LinkedForestMap.TreeEntryNode OooO00o;

    public o000000O_2(LinkedForestMap.TreeEntryNode node) {
        this.OooO00o = node;
    }

    @Override
    public void accept(Object t, Object u) {
        LinkedForestMap.TreeEntryNode.OooO0o(OooO00o, (Integer) t, (LinkedForestMap.TreeEntryNode) u);
    }
}
