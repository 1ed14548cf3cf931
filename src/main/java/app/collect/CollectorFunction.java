/*
 * Adapts a one-argument static method of CollectorUtil to the Function interface by passing the
 * argument through unchanged and returning that method's result.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.function.Function;

/** 委托 CollectorUtil 处理单个参数 */
public final class CollectorFunction implements Function {
    @Override
    public final Object apply(Object value) {
        return CollectorUtil.OooO0Oo(value);
    }
}
