/*
 * Wraps the static Hashids.OooO0OO as a Function from an Object array to a String.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.function.Function;

public final class ObjectArrayHashFunction implements Function<Object[], String> {

    @Override
    public final String apply(Object[] objects) {
        return Hashids.OooO0OO(objects);
    }
}
