package cn.hutool.core.map;

import java.util.function.Function;

public final class ChildrenFunction implements Function {
    @Override
    public Object apply(Object t) {
        // Uses getChildren, not getDeclaredChildren as DeclaredChildrenFunction does.
        return ((TreeEntry) t).getChildren();
    }
}
