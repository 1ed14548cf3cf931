package cn.hutool.core.map;

import java.util.function.Function;

public final class DeclaredChildrenFunction implements Function {
    @Override
    public Object apply(Object t) {
        // Uses getDeclaredChildren, unlike ChildrenFunction, which calls getChildren.
        return ((TreeEntry) t).getDeclaredChildren();
    }
}
