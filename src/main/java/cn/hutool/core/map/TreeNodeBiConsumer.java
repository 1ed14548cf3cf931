/*
 * Forwards each (index, node) pair, together with the node held since construction, to
 * TreeEntryNode.OooO0O0.
 */
package cn.hutool.core.map;

import java.util.function.BiConsumer;

/**
 * 将每一对(Integer, TreeEntryNode)连同持有的节点交给TreeEntryNode处理
 */
public final class TreeNodeBiConsumer implements BiConsumer<Object, LinkedForestMap.TreeEntryNode<?>> {
    public final LinkedForestMap.TreeEntryNode node;

    public TreeNodeBiConsumer(LinkedForestMap.TreeEntryNode node) {
        this.node = node;
    }

    @Override
    public final void accept(Object i, LinkedForestMap.TreeEntryNode<?> n) {
        // Casting the index to Integer means a non-null index of any other type throws
        // ClassCastException before the call is made.
        LinkedForestMap.TreeEntryNode.OooO0O0(node, (Integer) i, (LinkedForestMap.TreeEntryNode<?>) n);
    }
}
