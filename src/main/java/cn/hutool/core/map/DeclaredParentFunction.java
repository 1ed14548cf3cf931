/*
 * Function that casts its argument to TreeEntry and returns the result of getDeclaredParent.
 */
package cn.hutool.core.map;

import java.util.function.Function;

public final class DeclaredParentFunction implements Function {
    @Override
    public Object apply(Object t) {
        return ((TreeEntry) t).getDeclaredParent();
    }
}
