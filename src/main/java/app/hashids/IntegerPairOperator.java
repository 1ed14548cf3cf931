/*
 * Wraps the static Hashids.OooO0O0 as a BinaryOperator that combines two Integer values into one.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.function.BinaryOperator;

public final class IntegerPairOperator implements BinaryOperator<Integer> {

    @Override
    public final Integer apply(Integer firstInteger,
                               Integer secondInteger) {
        return Hashids.OooO0O0(firstInteger, secondInteger);
    }
}
