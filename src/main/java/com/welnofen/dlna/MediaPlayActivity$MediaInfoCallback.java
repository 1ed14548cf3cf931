/*
 * Copies the media info polled by mediaInfoTimer into the activity: the total duration text and
 * the URL text. Failures are ignored, and the next tick polls again.
 */
package com.welnofen.dlna;

import media.control.ResultCallback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.fourthline.cling.support.model.MediaInfo;

public class MediaPlayActivity$MediaInfoCallback implements ResultCallback<MediaInfo> {
    public final MediaPlayActivity activity;

    public MediaPlayActivity$MediaInfoCallback(MediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MediaInfo responseValue) {
        if (responseValue != null) {
            // Each field is checked on its own, so an empty value leaves the text from the
            // previous poll in place instead of blanking it.
            if (!TextUtils.isEmpty(responseValue.getMediaDuration())) {
                MediaPlayActivity.getDurationText(activity).setText(responseValue.getMediaDuration());
            }
            if (!TextUtils.isEmpty(responseValue.getCurrentURI())) {
                MediaPlayActivity.getUrlText(activity).setText(responseValue.getCurrentURI());
            }
        }
    }

    @Override
    public void onFailure(@NonNull String errorMessage) {
    }
}
