/*
 * Exposes another one-argument CollectorUtil method as a Function; the argument is forwarded as is
 * and the call's result is returned.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.function.Function;

/** 委托 CollectorUtil 处理单个参数 */
public final class CollectorMapper implements Function {
    @Override
    public final Object apply(Object value) {
        return CollectorUtil.OooOOO0(value);
    }
}
