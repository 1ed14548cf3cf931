// Stands in for the image library's clip.util.ImageUtils (com.common.view.library, an app module not in this tree): scaling a bitmap.
package com.common.view.library.clip.util;

import android.graphics.Bitmap;

public class ImageUtils {

    /** The bitmap scaled to the given width and height. */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, true);
    }
}
