/*
 * Function that casts its argument to TreeEntry and returns its getRoot result.
 */
package cn.hutool.core.map;

import java.util.function.Function;

public final class RootFunction implements Function {
    @Override
    public Object apply(Object t) {
        return ((TreeEntry) t).getRoot();
    }
}
