/*
 * Turns a held Function into a BiFunction by passing it, together with both arguments in order, to
 * a CollectorUtil method and returning that result.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.function.BiFunction;
import java.util.function.Function;

/** 以持有的 Function 交由 CollectorUtil 处理两个参数 */
public final class FunctionBiApplier implements BiFunction {
    /**
     * Set once at construction and handed to CollectorUtil on every apply call; it is not
     * null-checked here.
     */
    public final Function function;

    public FunctionBiApplier(Function function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object left, Object right) {
        return CollectorUtil.OooO0oo(function, left, right);
    }
}
