package app.math;

/**
 * {@code int} operators.
 */
public final class IntOps {
    /**
     * See {@link Integer#toUnsignedLong(int)}.
     *
     * @param x a {@code int}.
     * @return a {@code int} converted to a {@code long} by an unsigned conversion.
     */
    public static long toUnsignedLong(int x) {
        // The mask clears the sign-extended upper 32 bits, so -1 becomes 4294967295.
        return ((long) x) & 0xffffffffL;
    }

    /**
     * See {@link Integer#compare(int, int)},
     *
     * @param x a {@code int}.
     * @param y a {@code int}.
     * @return the value {@code 0} if {@code x == y};
     * a value less than {@code 0} if {@code x < y}; and
     * a value greater than {@code 0} if {@code x > y}
     */
    public static int compare(int x, int y) {
        // Returns exactly -1, 0 or 1, never any other magnitude.
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    /**
     * See {@link Integer#compareUnsigned(int, int)}.
     *
     * @param x a {@code int}.
     * @param y a {@code int}.
     * @return the value {@code 0} if {@code x == y};
     * a value less than {@code 0} if {@code x < y}; and
     * a value greater than {@code 0} if {@code x > y}
     */
    public static int compareUnsigned(int x, int y) {
        // Adding MIN_VALUE flips the sign bit, which maps unsigned order onto signed order: 0
        // becomes MIN_VALUE and -1 becomes MAX_VALUE.
        return compare(x + Integer.MIN_VALUE, y + Integer.MIN_VALUE);
    }

    /**
     * See {@link Integer#divideUnsigned(int, int)}.
     *
     * @param a a {@code int}.
     * @param b a {@code int}.
     * @return a {@code int} equal to {@code a} unsigned divided by {@code b}.
     */
    public static int divideUnsigned(int a, int b) {
        // Both operands are widened unsigned, so the long division is exact; a zero divisor throws
        // ArithmeticException.
        return (int) ((IntOps.toUnsignedLong(a) / IntOps.toUnsignedLong(b)));
    }

    public static int identity(int x) {
        return x;
    }

    public static int min(int i, int j) {
        return Math.min(i, j);
    }

    public static int max(int i, int j) {
        return Math.max(i, j);
    }

    /**
     * See {@link Integer#remainderUnsigned(int, int)}.
     *
     * @param a a {@code int}.
     * @param b a {@code int}.
     * @return a {@code int} equal to {@code a} unsigned remainder {@code b}.
     */
    public static int remainderUnsigned(int a, int b) {
        // Same widening as divideUnsigned; a zero divisor throws ArithmeticException.
        return (int) ((IntOps.toUnsignedLong(a) % IntOps.toUnsignedLong(b)));
    }

    public static int add(int a, int b) {
        return a + b;
    }
}
