/*
 * Adds a double to a caller-supplied DoubleAdder, so later sum calls include it.
 */
package app.converters;

import java.util.concurrent.atomic.DoubleAdder;

public final class DoubleAdderUtil {

    /**
     * 将 x 累加到 adder
     */
    public static void addDouble(DoubleAdder adder, double x) {
        adder.add(x);
    }

}
