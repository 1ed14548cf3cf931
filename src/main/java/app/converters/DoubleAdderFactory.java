/*
 * Supplies a new DoubleAdder on each call, with its sum starting at zero.
 */
package app.converters;

import java.util.concurrent.atomic.DoubleAdder;

public final class DoubleAdderFactory {

    /**
     * 创建DoubleAdder
     */
    public static DoubleAdder create() {
        return new DoubleAdder();
    }

}
