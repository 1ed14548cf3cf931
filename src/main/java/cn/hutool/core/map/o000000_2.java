/*
 * Consumer that stores two TreeEntryNodes. Each accepted element is cast to TreeEntryNode and
 * passed after the two stored nodes to the static LinkedForestMap.TreeEntryNode.OooOO0; other
 * types throw ClassCastException.
 */
package cn.hutool.core.map;

import java.util.function.Consumer;

public final class o000000_2 implements Consumer {

    public final LinkedForestMap.TreeEntryNode o0ooOO0;
    public final LinkedForestMap.TreeEntryNode o0ooOOo;

    public o000000_2(LinkedForestMap.TreeEntryNode parent, LinkedForestMap.TreeEntryNode child) {
        this.o0ooOO0 = parent;
        this.o0ooOOo = child;
    }

    @Override
    public void accept(Object t) {
        LinkedForestMap.TreeEntryNode.OooOO0(o0ooOO0, o0ooOOo, (LinkedForestMap.TreeEntryNode) t);
    }
}
