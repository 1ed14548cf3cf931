/*
 * Divides longs as unsigned 64-bit values, picking a path from the signs of divisor and dividend.
 */
package math;

public final class UnsignedLongDivision
{
    public static long divide(long dividend, long divisor)
    {
        // A negative divisor is at least 2^63 unsigned, so the quotient is 0 or 1, decided by one
        // unsigned compare.
        if (divisor < 0)
        {
            if (dividend + -9223372036854775808L < divisor + Long.MIN_VALUE)
            {
                return (0);
            }
            else
            {
                return (1);
            }
        }
        if (dividend >= 0)
        {
            return dividend / divisor;
        }
        else
        {
            // Halving unsigned makes the dividend positive; the doubled quotient is the true one
            // or one less, and the remainder check adds that one.
            long quotient = ((dividend >>> 1) / divisor) << 1;
            long rem = dividend - quotient * divisor;
            return quotient + (rem + -9223372036854775808L >= divisor + Long.MIN_VALUE ? 1 : 0);
        }
    }
}
