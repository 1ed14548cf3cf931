/*
 * Combines two Map arguments through a CollectorUtil method that also receives the held
 * BinaryOperator, and returns whatever that method returns.
 */
package app.collect;

import cn.hutool.core.stream.CollectorUtil;

import java.util.Map;
import java.util.function.BinaryOperator;

/** Map合并 */
public final class MapMerger implements BinaryOperator {
    public final BinaryOperator operator;

    public MapMerger(BinaryOperator operator) {
        this.operator = operator;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object leftMap, Object rightMap) {
        // Both arguments are cast to Map before the call, so a non-Map on either side raises
        // ClassCastException.
        return CollectorUtil.OooOO0(operator, (Map) leftMap, (Map) rightMap);
    }
}
