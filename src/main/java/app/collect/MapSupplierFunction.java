/*
 * Maps a Map argument to the result of a CollectorUtil method that also receives the held
 * Supplier.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/** 以持有的 Supplier 交由 CollectorUtil 处理 Map */
public final class MapSupplierFunction implements Function {
    public final Supplier supplier;

    public MapSupplierFunction(Supplier supplier) {
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object map) {
        // A non-Map argument throws ClassCastException here; null passes the cast and goes to
        // CollectorUtil unchanged.
        return CollectorUtil.OooO0o(supplier, (Map) map);
    }
}
