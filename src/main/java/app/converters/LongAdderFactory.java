/*
 * Supplies a new LongAdder on each call, with its sum starting at zero.
 */
package app.converters;

import java.util.concurrent.atomic.LongAdder;

public final class LongAdderFactory {

    /**
     * 创建LongAdder
     */
    public static LongAdder create() {
        return new LongAdder();
    }

}
