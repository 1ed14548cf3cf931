package androidx.media3.common.audio;

import android.media.AudioFocusRequest;

public final class OooOo_2 {
    public static AudioFocusRequest.Builder OooO00o(int i) {
        // i goes straight to the platform builder as the focus gain type.
        return new AudioFocusRequest.Builder(i);
    }
}
