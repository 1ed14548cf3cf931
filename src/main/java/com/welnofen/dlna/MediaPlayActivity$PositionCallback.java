/*
 * Turns each position reading polled by positionTimer into the stored track length in ms, a
 * progress bar percentage and the elapsed time text. A reading with zero duration resets the bar
 * to 0 instead.
 */
package com.welnofen.dlna;

import media.control.ResultCallback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.fourthline.cling.support.model.PositionInfo;

public class MediaPlayActivity$PositionCallback implements ResultCallback<PositionInfo> {
    public final MediaPlayActivity activity;

    public MediaPlayActivity$PositionCallback(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PositionInfo responseValue) {
        if (responseValue != null) {
            // A zero duration would divide by zero in the percentage below, and it would also
            // leave trackDurationMs unusable for seeking.
            if (responseValue.getTrackDurationSeconds() != 0) {
                MediaPlayActivity.setTrackDurationMs(activity, responseValue.getTrackDurationSeconds() * 1000);
                // Multiplying before dividing keeps integer precision: 30 s elapsed of a 120 s
                // track gives 3000 / 120 = 25 percent.
                int percent = (int) (responseValue.getTrackElapsedSeconds() * 100 / responseValue.getTrackDurationSeconds());
                activity.progressSeekBar.setProgress(percent);
                if (!TextUtils.isEmpty(responseValue.getRelTime())) {
                    activity.currentTimeText.setText(responseValue.getRelTime());
                }
            } else {
                MediaPlayActivity.getProgressSeekBar(activity).setProgress(0);
            }
        }
    }

    @Override
    public void onFailure(@NonNull String errorMessage) {
    }
}
