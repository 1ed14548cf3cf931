/*
 * Maps each TreeEntryNode to a TreeEntry by delegating to LinkedForestMap.OooO0o; it has no
 * fields, so one instance can serve every call.
 */
package cn.hutool.core.map;

import java.util.function.Function;

/**
 * 由LinkedForestMap将节点转换为对应的值
 */
public final class NodeMapFunction implements Function<LinkedForestMap.TreeEntryNode<?>, TreeEntry<?, ?>> {

    public NodeMapFunction() {}

    // 参数未使用
    public NodeMapFunction(int i) {}

    @Override
    public final TreeEntry<?, ?> apply(LinkedForestMap.TreeEntryNode<?> n) {
        return LinkedForestMap.OooO0o(n);
    }
}
