package cn.hutool.core.map;

import java.util.function.Function;

public final class OooOo00_2 implements Function {
    @Override
    public Object apply(Object t) {
        // Uses getDeclaredChildren, unlike OooOOO_2, which calls getChildren.
        return ((TreeEntry) t).getDeclaredChildren();
    }
}
