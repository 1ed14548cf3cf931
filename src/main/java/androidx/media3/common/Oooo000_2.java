package androidx.media3.common;

public final class Oooo000_2 {
    /**
     * Int arithmetic: the sum and product overflow silently, and a null str throws
     * NullPointerException.
     */
    public static int OooO00o(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }
}
