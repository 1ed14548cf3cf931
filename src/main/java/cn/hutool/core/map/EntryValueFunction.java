/*
 * Function that returns getValue of its argument, which must be a TreeEntry.
 */
package cn.hutool.core.map;

import java.util.function.Function;

public final class EntryValueFunction implements Function {
    @Override
    public Object apply(Object t) {
        return ((TreeEntry) t).getValue();
    }
}
