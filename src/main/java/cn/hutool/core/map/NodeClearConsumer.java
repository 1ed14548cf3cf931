/*
 * Clears each TreeEntryNode it receives by calling its clear method, for use wherever a Consumer
 * is expected.
 */
package cn.hutool.core.map;

import java.util.function.Consumer;

public final class NodeClearConsumer implements Consumer<LinkedForestMap.TreeEntryNode<?, ?>> {

    public NodeClearConsumer() {}

    // 参数未使用
    public NodeClearConsumer(int i) {}

    @Override
    public final void accept(LinkedForestMap.TreeEntryNode<?, ?> n) {
        n.clear();
    }
}
