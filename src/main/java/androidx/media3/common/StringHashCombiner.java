/*
 * Adds an int to a string's hash code and multiplies by another, with int overflow wrapping.
 */
package androidx.media3.common;

public final class StringHashCombiner {
    public static int combine(String str, int i, int i2) {
        // For example, "a" has hash 97, so combine("a", 3, 31) gives (97 + 3) * 31 = 3100.
        return (str.hashCode() + i) * i2;
    }
}
