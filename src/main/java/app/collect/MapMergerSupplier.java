/*
 * Combines two Map arguments through a CollectorUtil method that also receives the held Supplier,
 * passing a Supplier where MapMerger passes a BinaryOperator.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.BinaryOperator;
import java.util.function.Supplier;

/** Map合并供应 */
public final class MapMergerSupplier implements BinaryOperator {
    /**
     * Fixed at construction; this class only forwards it and never invokes it itself.
     */
    public final Supplier supplier;

    public MapMergerSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object leftMap, Object rightMap) {
        return CollectorUtil.OooOO0o(supplier, (Map) leftMap, (Map) rightMap);
    }
}
