/*
 * Builds a new AudioFocusRequest.Builder for the focus-gain type passed to it.
 */
package androidx.media3.common.audio;

import android.media.AudioFocusRequest;

public final class AudioFocusRequestBuilderFactory {
    public static AudioFocusRequest.Builder create(int i) {
        return new AudioFocusRequest.Builder(i);
    }
}
