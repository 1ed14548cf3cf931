/*
 * Acts as an identity function: it returns its argument unchanged, for places where a Function is
 * required but no transformation is wanted.
 */
package app.collect;

import cn.hutool.core.stream.SimpleCollector;

import java.util.function.Function;

/** 委托 SimpleCollector 处理单个参数 */
public final class SimpleCollectorWrapper implements Function {
    @Override
    public final Object apply(Object supplier) {
        // No copy or cast is made; the same reference comes back, null included.
        return supplier;
    }
}
