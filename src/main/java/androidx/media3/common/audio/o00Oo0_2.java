/*
 * Static helpers that act on an AudioProcessor: one always throws, one flushes it, and one returns
 * its long argument unchanged.
 */
package androidx.media3.common.audio;

public final class o00Oo0_2 {
    @Deprecated
    public static void OooO00o(AudioProcessor audioProcessor) {
        throw new IllegalStateException("AudioProcessor must implement at least one #flush() overload.");
    }

    /**
     * The StreamMetadata is ignored, and only the no-argument flush runs.
     */
    public static void OooO0O0(AudioProcessor audioProcessor, AudioProcessor.StreamMetadata streamMetadata) {
        audioProcessor.flush();
    }

    public static long OooO0OO(AudioProcessor audioProcessor, long j) {
        return j;
    }
}
