/*
 * Wraps the static Hashids.OooO0oO as a Function from an Object array to a long array.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.function.Function;

public final class ObjectArrayDecodeFunction implements Function<Object[], long[]> {

    @Override
    public final long[] apply(Object[] objects) {
        return Hashids.OooO0oO(objects);
    }
}
