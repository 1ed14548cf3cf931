package androidx.media3.common;

public final class EffectDefaultMethods {
    public static long getDurationAfterEffectApplied(Effect effect, long j) {
        // Returns j unchanged. effect is never read, so it may be null.
        return j;
    }
}
