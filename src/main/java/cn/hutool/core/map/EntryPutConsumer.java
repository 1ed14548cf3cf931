/*
 * Adapts a (key, TreeEntry) callback into a call to LinkedForestMap.OooO0Oo, passing the node
 * fixed at construction along with each pair.
 */
package cn.hutool.core.map;

import java.util.function.BiConsumer;

/**
 * 将每一对(key, TreeEntry)连同持有的节点交给LinkedForestMap处理
 */
public final class EntryPutConsumer implements BiConsumer<Object, TreeEntry<?, ?>> {
    public final LinkedForestMap.TreeEntryNode node;

    public EntryPutConsumer(LinkedForestMap.TreeEntryNode node) {
        this.node = node;
    }

    @Override
    public final void accept(Object i, TreeEntry<?, ?> e) {
        LinkedForestMap.OooO0Oo(node, i, e);
    }
}
