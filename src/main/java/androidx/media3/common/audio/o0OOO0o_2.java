/*
 * Guava Function that casts its input to an Android Pair and returns
 * DefaultGainProvider.Builder.OooO0O0's result for it.
 */
package androidx.media3.common.audio;

import android.util.Pair;

public final class o0OOO0o_2 implements com.google.common.base.Function {
    public o0OOO0o_2() {
    }

    @Override // com.google.common.base.Function
    public final Object apply(Object obj) {
        // Input that is not a Pair throws ClassCastException.
        return DefaultGainProvider.Builder.OooO0O0((Pair) obj);
    }

    /**
     * The int argument is ignored.
     */
    public o0OOO0o_2(int i) {
    }
}
