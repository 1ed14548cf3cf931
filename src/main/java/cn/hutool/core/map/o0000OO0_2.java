/*
 * Stores a BiFunction so it can serve as a one-argument Function. apply casts its argument to
 * Map.Entry and returns MapUtil.OooO0Oo applied to the stored BiFunction and that entry.
 */
package cn.hutool.core.map;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * BiFunction -> Function
 */
public final class o0000OO0_2 implements Function {

    public final BiFunction o0ooOO0;

    public o0000OO0_2(BiFunction function) {
        this.o0ooOO0 = function;
    }

    @Override
    public Object apply(Object obj) {
        return MapUtil.OooO0Oo(this.o0ooOO0, (Map.Entry) obj);
    }
}
