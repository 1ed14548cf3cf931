package app.math;

/**
 * Utility functions for operations on long values.
 */
public final class LongOps {
    /**
     * See {@link Long#compare(long, long)},
     */
    public static int compare(long x, long y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    /**
     * See {@link Long#compareUnsigned(long, long)}.
     *
     * @param x a {@code long}.
     * @param y a {@code long}.
     * @return the value {@code 0} if {@code x == y};
     * a value less than {@code 0} if {@code x < y}; and
     * a value greater than {@code 0} if {@code x > y}
     */
    public static int compareUnsigned(long x, long y) {
        // The same sign-bit flip as IntOps.compareUnsigned, widened to 64 bits.
        return compare(x + Long.MIN_VALUE, y + Long.MIN_VALUE);
    }


    /**
     * A zero divisor reaches the signed division below and throws ArithmeticException.
     */
    public static long divideUnsigned(long dividend, long divisor) {
        if (divisor < 0L) { // signed comparison
            // Answer must be 0 or 1 depending on relative magnitude
            // of dividend and divisor.
            return ((dividend & ~(dividend - divisor)) >>> (63));
        }

        final long remainder;
        final long quotient;
        // Divide the halved dividend so the signed division cannot overflow;
        // the quotient is then at most one too small.
        quotient = ((dividend >>> 1) / divisor) << 1;
        // The remainder is below twice the divisor. Example: dividend -1 (2^64-1), divisor 3 gives
        // quotient 6148914691236517204 and remainder 3, so one is added to give
        // 6148914691236517205.
        remainder = dividend - quotient * divisor;
        // Add one if the remainder is still not below the divisor (unsigned).
        return quotient + ((remainder | ~(remainder - divisor)) >>> 63);
    }

    /**
     * {@linkplain Long#hashCode(long) Computes the hash code} for a {@code long} value.
     *
     * @param v a long value
     * @return the hash code
     */
    public static int hashLong(long v) {
        // XOR of the high and low 32-bit halves, the same as Long.hashCode.
        return (int) (v ^ (v >>> 32));
    }

    public static long min(long a, long b) {
        return Math.min(a, b);
    }

    public static long max(long a, long b) {
        return Math.max(a, b);
    }

    /**
     * A zero divisor reaches the signed division below and throws ArithmeticException.
     */
    public static long remainderUnsigned(long dividend, long divisor) {
        if (divisor < 0L) { // signed comparison
            // Answer must be dividend if dividend < divisor or
            // dividend - divisor otherwise.
            return dividend - (divisor & ((~(dividend - divisor) & dividend) >> (63)));
        }

        final long remainder;
        // Divide the halved dividend so the signed division cannot overflow;
        // the remainder is then at most one divisor too large.
        remainder = dividend - (((dividend >>> 1) / divisor) << 1) * divisor;
        // Subtract the divisor once more if the remainder is not below it (unsigned).
        return remainder - (divisor & (~(remainder - divisor) >> (63)));
    }

    public static long add(long a, long b) {
        return a + b;
    }
}
