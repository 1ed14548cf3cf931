/*
 * A Consumer that stores a ForestMap, two functions and a boolean when it is built. Each accepted
 * element is passed unchanged, together with those four stored values in constructor order, to
 * o000oOoO_2.OooOOo, and no cast is applied first.
 */
package cn.hutool.core.map;

import java.util.function.Consumer;
import java.util.function.Function;

public final class OooO0o_2 implements Consumer {

    public final ForestMap o0ooOO0;
    public final Function o0ooOOo;
    public final Function o0ooOoO;
    public final boolean o0OOO0o;

    public OooO0o_2(ForestMap forestMap, Function keyFunction, Function valueFunction, boolean enabled) {
        this.o0ooOO0 = forestMap;
        this.o0ooOOo = keyFunction;
        this.o0ooOoO = valueFunction;
        this.o0OOO0o = enabled;
    }

    @Override
    public void accept(Object t) {
        o000oOoO_2.OooOOo(o0ooOO0, o0ooOOo, o0ooOoO, o0OOO0o, t);
    }
}
