/*
 * Applies a volume reading polled by volumeTimer to the activity. When the reading differs from
 * the stored volume, it stores the reading, moves the volume bar, sets the mute label and sends
 * the renderer a mute command that matches. A reading equal to the stored value changes nothing,
 * and failures are ignored.
 */
package com.welnofen.dlna;

import media.control.ResultCallback;
import media.control.RendererController;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

public class MediaPlayActivity$VolumeCallback implements ResultCallback<Integer> {
    public final MediaPlayActivity activity;

    public MediaPlayActivity$VolumeCallback(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer responseValue) {
        if (responseValue != null) {
            // The comparison unboxes the Integer and compares numbers, so it works even when the
            // two readings are different Integer objects.
            if (MediaPlayActivity.getVolume(activity) != responseValue) {  // 如果不相等再更新
                activity.volume = responseValue;
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                activity.volumeSeekBar.setProgress(responseValue);

                RendererController rendererController = activity.castController.getRendererController();
                // Either the user's mute flag or a reading of 0 counts as muted. For example, a
                // reading of 0 sends setMute(true), while a reading of 35 with the flag off sends
                // setMute(false).
                if (activity.muted || responseValue == 0) {
                    activity.muteLabel.setText("静音");
                    // The renderer controller can be null before a connection exists; the label
                    // still updates in that case.
                    if (rendererController != null) {
                        rendererController.setMute(true, null);
                    }
                } else {
                    activity.muteLabel.setText("声音");
                    if (rendererController != null) {
                        rendererController.setMute(false, null);
                    }
                }

                activity.volumeSeekBar.setProgress(responseValue);
            }
        }
    }

    @Override
    public void onFailure(@NonNull String errorMessage) {
    }
}
