/*
 * Function that stores a string. apply passes that string and its argument to CollUtil.OooO0Oo and
 * returns the result.
 */
package cn.hutool.core.collection;

import java.util.function.Function;

public final class Oooo0_2 implements Function {
    public final String o0ooOO0;

    public Oooo0_2(String variable) {
        this.o0ooOO0 = variable;
    }

    @Override
    public Object apply(Object obj) {
        return CollUtil.OooO0Oo(o0ooOO0, obj);
    }
}
