/*
 * Implements FadeProvider by passing both long arguments to DefaultGainProvider.OooO0OO and
 * returning its gain.
 */
package androidx.media3.common.audio;

public final class oo000o_2 implements DefaultGainProvider.FadeProvider {
    public oo000o_2() {
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public final float getGainFactorAt(long j, long j2) {
        return DefaultGainProvider.OooO0OO(j, j2);
    }

    /**
     * The int argument is ignored.
     */
    public oo000o_2(int i) {
    }
}
