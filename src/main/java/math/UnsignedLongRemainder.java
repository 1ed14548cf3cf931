/*
 * Computes the unsigned 64-bit remainder of longs, splitting cases by divisor and dividend sign as
 * unsigned division does.
 */
package math;

public final class UnsignedLongRemainder
{
    public static long remainder(long dividend, long divisor)
    {
        // A divisor of 2^63 or more fits at most once, so the remainder is the dividend or the
        // dividend minus the divisor.
        if (divisor < 0)
        {
            if (dividend + -9223372036854775808L < divisor + Long.MIN_VALUE)
            {
                return dividend;
            }
            else
            {
                return dividend - divisor;
            }
        }
        if (dividend >= 0)
        {
            return dividend % divisor;
        }
        else
        {
            // The doubled quotient of the halved dividend is one short at most, so the remainder
            // may exceed the divisor once and is reduced.
            long quotient = ((dividend >>> 1) / divisor) << 1;
            long rem = dividend - quotient * divisor;
            return rem - (divisor + Long.MIN_VALUE > rem + -9223372036854775808L ? 0 : divisor);
        }
    }
}
