package com.galderen.movie.utils.thumbnail;

/**
 * Told whether the thumbnail image for seek previews could be fetched.
 */
public interface PreviewCallBack {
    void processPreview(boolean isProcessThumb);
}
