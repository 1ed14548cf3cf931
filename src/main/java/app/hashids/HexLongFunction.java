/*
 * Formats a long as lowercase hex, treating negatives as unsigned: 255 gives ff and -1 gives
 * sixteen f digits.
 */
package app.hashids;

import java.util.function.LongFunction;

public final class HexLongFunction implements LongFunction<String> {

    @Override
    public final String apply(long value) {
        return Long.toHexString(value);
    }
}
