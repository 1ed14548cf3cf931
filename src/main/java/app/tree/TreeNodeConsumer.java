/*
 * Walks each Tree it receives with the held Consumer, so one visitor is applied across many trees
 * in turn.
 */
package app.tree;

import cn.hutool.core.lang.tree.Tree;

import java.util.function.Consumer;

/**
 * 将子树与持有的 Consumer 一并交给 Tree 处理
 *
 */
public final class TreeNodeConsumer implements Consumer {

    /**
     * Fixed at construction and reused for every tree walked.
     */
    public final Consumer consumer;

    public TreeNodeConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object tree) {
        ((Tree) tree).walk(consumer);
    }
}
