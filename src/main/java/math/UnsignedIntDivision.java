/*
 * Divides ints as unsigned by zero-extending both into longs; a zero divisor throws
 * ArithmeticException.
 */
package math;

public final class UnsignedIntDivision
{
    public static int divide(int dividend, int divisor)
    {
        return (int) ((((long) dividend) & 0xFFFFFFFFL) / (((long) divisor) & 0xFFFFFFFFL));
    }
}
