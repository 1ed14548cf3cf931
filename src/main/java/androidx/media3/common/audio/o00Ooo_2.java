/*
 * Implements FadeProvider by passing both long arguments to DefaultGainProvider.OooO0Oo and
 * returning its gain.
 */
package androidx.media3.common.audio;

public final class o00Ooo_2 implements DefaultGainProvider.FadeProvider {
    public o00Ooo_2() {
    }

    @Override // androidx.media3.common.audio.DefaultGainProvider.FadeProvider
    public final float getGainFactorAt(long j, long j2) {
        return DefaultGainProvider.OooO0Oo(j, j2);
    }

    /**
     * The int argument is ignored.
     */
    public o00Ooo_2(int i) {
    }
}
