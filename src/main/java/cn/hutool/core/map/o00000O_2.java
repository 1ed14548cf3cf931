/*
 * Function that casts its argument to Predicate and returns LinkedForestMap.TreeEntryNode.OooO0o0
 * applied to it.
 */
package cn.hutool.core.map;

import java.util.function.Function;
import java.util.function.Predicate;

public final class o00000O_2 implements Function {
    @Override
    public Object apply(Object t) {
        return LinkedForestMap.TreeEntryNode.OooO0o0((Predicate) t);
    }
}
