/*
 * Adapts Hashids.OooOO0O to an IntConsumer, forwarding each int along with a Hashids instance,
 * alphabet, separator, StringBuilder and long array captured at construction. The constructor
 * stores references without copying, so every call receives the same builder and arrays.
 */
package app.hashids;

import cn.hutool.core.codec.Hashids;

import java.util.function.IntConsumer;

public final class HashidsEncodeConsumer implements IntConsumer {

    public final Hashids hashids;
    public final char[] alphabet;
    public final char separator;
    public final StringBuilder builder;
    public final long[] numbers;

    public HashidsEncodeConsumer(Hashids hashids, char[] alphabet,
                          char separator, StringBuilder builder, long[] numbers) {
        this.hashids = hashids;
        this.alphabet = alphabet;
        this.separator = separator;
        this.builder = builder;
        this.numbers = numbers;
    }

    @Override
    public final void accept(int value) {
        // Captured values go first, in field order, and the accepted int comes last.
        Hashids.OooOO0O(hashids, alphabet, separator, builder, numbers, value);
    }
}
