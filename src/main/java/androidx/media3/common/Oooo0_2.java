package androidx.media3.common;

public final class Oooo0_2 {
    public static long OooO00o(Effect effect, long j) {
        // Returns j unchanged. effect is never read, so it may be null.
        return j;
    }
}
