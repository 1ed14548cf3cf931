// Stands in for the image library's croping.UtilMethod (com.common.view.library, an app module not in this tree): camera file, photo rotation, dp and compression helpers of the avatar crop.
package com.common.view.library.croping;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UtilMethod {

    /** A new file for the camera to write the photo to: {its Uri, its path}. */
    public static Object[] uriSaveFromCamera(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        dir.mkdirs();
        File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
        return new Object[]{Uri.fromFile(file), file.getAbsolutePath()};
    }

    /** The rotation (0, 90, 180 or 270) that the photo's EXIF orientation asks for; 0 when there is none. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Writes the bitmap as a JPEG file in the temporary folder on a worker thread, then sends message what
     * with the file's path (null when writing failed) to the handler.
     */
    public static void compressImage(final Bitmap bitmap, final Handler handler, final int what) {
        new Thread(() -> {
            File file = new File(System.getProperty("java.io.tmpdir"), "head_" + System.currentTimeMillis() + ".jpg");
            String path = null;
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                    path = file.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            handler.obtainMessage(what, path).sendToTarget();
        }).start();
    }
}
