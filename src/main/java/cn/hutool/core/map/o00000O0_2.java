/*
 * BiPredicate that casts its pair to Integer and TreeEntryNode and returns
 * LinkedForestMap.TreeEntryNode.OooO0Oo's answer.
 */
package cn.hutool.core.map;

import java.util.function.BiPredicate;

public final class o00000O0_2 implements BiPredicate {
    @Override
    public boolean test(Object t, Object u) {
        return LinkedForestMap.TreeEntryNode.OooO0Oo((Integer) t, (LinkedForestMap.TreeEntryNode) u);
    }
}
