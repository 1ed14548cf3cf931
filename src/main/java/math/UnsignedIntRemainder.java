/*
 * Takes the unsigned int remainder by zero-extending both operands to long before applying %.
 */
package math;

public final class UnsignedIntRemainder
{
    public static int remainder(int dividend, int divisor)
    {
        return (int) ((((long) dividend) & 0xFFFFFFFFL) % (((long) divisor) & 0xFFFFFFFFL));
    }
}
