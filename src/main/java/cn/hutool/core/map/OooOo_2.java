/*
 * Function that stores an object. apply casts its argument to TreeEntry and returns
 * o000oOoO_2.OooOo0 called with both.
 */
package cn.hutool.core.map;

import java.util.function.Function;

public final class OooOo_2 implements Function {

    public final Object o0ooOO0;

    public OooOo_2(Object key) {
        this.o0ooOO0 = key;
    }

    @Override
    public Object apply(Object t) {
        return o000oOoO_2.OooOo0(o0ooOO0, (TreeEntry) t);
    }
}
