/*
 * Adds a long to a caller-supplied LongAdder, so later sum calls include it.
 */
package app.converters;

import java.util.concurrent.atomic.LongAdder;

public final class LongAdderUtil {

    /**
     * 将 x 累加到 adder
     */
    public static void addLong(LongAdder adder, long x) {
        adder.add(x);
    }

}
