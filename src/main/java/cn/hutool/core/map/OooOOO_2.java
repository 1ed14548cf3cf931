package cn.hutool.core.map;

import java.util.function.Function;

public final class OooOOO_2 implements Function {
    @Override
    public Object apply(Object t) {
        // Uses getChildren, not getDeclaredChildren as OooOo00_2 does.
        return ((TreeEntry) t).getChildren();
    }
}
