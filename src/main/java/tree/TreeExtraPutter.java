package tree;

import cn.hutool.core.lang.tree.Tree;

import java.util.function.BiConsumer;

/**
 * {@link Tree#putExtra(String, Object)} 方法调用器
 */
public final class TreeExtraPutter implements BiConsumer<String, Object> {
    /**
     * Fits Map.forEach, copying each entry into this tree's extra values.
     */
    public final Tree tree;

    public TreeExtraPutter(Tree tree) {
        this.tree = tree;
    }

    @Override
    public void accept(String s, Object o) {
        tree.putExtra(s, o);
    }
}
