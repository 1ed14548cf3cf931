/*
 * Tests each (index, node) pair against the key fixed at construction by delegating to
 * TreeEntryNode.OooO00o.
 */
package cn.hutool.core.map;

import java.util.function.BiPredicate;

/**
 * 以持有的key对每一对(Integer, TreeEntryNode)进行判断
 */
public final class NodeValuePredicate implements BiPredicate<Object, LinkedForestMap.TreeEntryNode<?>> {
    public final Object key;

    public NodeValuePredicate(Object key) {
        this.key = key;
    }

    @Override
    public final boolean test(Object i, LinkedForestMap.TreeEntryNode<?> n) {
        // The index is cast to Integer, so a non-null index of another type throws
        // ClassCastException.
        return LinkedForestMap.TreeEntryNode.OooO00o(key, (Integer) i, n);
    }
}
