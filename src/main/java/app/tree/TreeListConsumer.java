/*
 * Appends the result of cloneTree() on each Tree it receives to the held list, rather than adding
 * the tree itself.
 */
package app.tree;

import cn.hutool.core.lang.tree.Tree;

import java.util.List;
import java.util.function.Consumer;

/**
 * 将子树与持有的列表一并交给 Tree 处理
 *
 */
public final class TreeListConsumer implements Consumer {

    /**
     * Gains one entry per accept call, so it must support add.
     */
    public final List list;

    public TreeListConsumer(List list) {
        this.list = list;
    }

    @Override
    public final void accept(Object tree) {
        list.add(((Tree) tree).cloneTree());
    }
}
