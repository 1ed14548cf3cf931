/*
 * Decides whether a TreeEntryNode matches by delegating to TreeEntryNode.OooOOO; it has no fields,
 * so one instance serves every test.
 */
package cn.hutool.core.map;

import java.util.function.Predicate;

/**
 * 由TreeEntryNode判断节点是否匹配
 */
public final class TreeNodePredicate implements Predicate<LinkedForestMap.TreeEntryNode<?>> {

    public TreeNodePredicate() {}

    // 参数未使用
    public TreeNodePredicate(int i) {}

    @Override
    public final boolean test(LinkedForestMap.TreeEntryNode<?> n) {
        return LinkedForestMap.TreeEntryNode.OooOOO(n);
    }
}
