/*
 * Function that stores an object. apply casts its argument to TreeEntry and returns
 * o000oOoO_2.OooOo00 called with both.
 */
package cn.hutool.core.map;

import java.util.function.Function;

public final class OooO_2 implements Function {

    public final Object o0ooOO0;

    public OooO_2(Object key) {
        this.o0ooOO0 = key;
    }

    @Override
    public Object apply(Object t) {
        return o000oOoO_2.OooOo00(o0ooOO0, (TreeEntry) t);
    }
}
