/*
 * Maps one argument to the result of a CollectorUtil method that also receives the held Supplier;
 * the argument is forwarded without a cast.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.function.Function;
import java.util.function.Supplier;

/** 以持有的 Supplier 交由 CollectorUtil 处理单个参数 */
public final class SupplierCollectorFunction implements Function {
    /**
     * Set once at construction and passed to CollectorUtil on every apply call.
     */
    public final Supplier supplier;

    public SupplierCollectorFunction(Supplier supplier) {
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object array) {
        return CollectorUtil.OooO0o0(supplier, array);
    }
}
