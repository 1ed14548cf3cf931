/*
 * Consumer that passes each TreeEntryNode it receives to the static
 * LinkedForestMap.TreeEntryNode.OooOOO0.
 */
package cn.hutool.core.map;

import java.util.function.Consumer;

public final class o00000OO_2 implements Consumer {
    @Override
    public void accept(Object t) {
        LinkedForestMap.TreeEntryNode.OooOOO0((LinkedForestMap.TreeEntryNode) t);
    }
}
