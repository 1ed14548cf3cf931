/*
 * Compares ints as unsigned: adding MIN_VALUE flips the sign bit so signed order matches.
 */
package math;

public final class UnsignedIntCompare
{
    public static int compare(int left, int right)
    {
        return Integer.compare(left + Integer.MIN_VALUE, right + Integer.MIN_VALUE);
    }
}
