/*
 * BiConsumer that stores a ForestMap. For each pair, it casts the second argument to TreeEntry and
 * forwards all three to o000oOoO_2.OooOOo0.
 */
package cn.hutool.core.map;

import java.util.function.BiConsumer;

public final class OooOO0O_2 implements BiConsumer {

    public final ForestMap OooO00o;

    public OooOO0O_2(ForestMap forestMap) {
        this.OooO00o = forestMap;
    }

    @Override
    public void accept(Object t, Object u) {
        o000oOoO_2.OooOOo0(OooO00o, t, (TreeEntry) u);
    }
}
