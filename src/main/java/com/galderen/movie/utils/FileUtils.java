package com.galderen.movie.utils;

import android.os.StatFs;

import java.io.File;

/**
 * Storage checks for movie downloads.
 */
public class FileUtils {
    /**
     * Whether the volume holding dir has more than needBytes free; false when it can't be read.
     */
    public static boolean isSdcardAvailable(String dir, long needBytes) {
        try {
            File file = new File(dir);
            while (file != null && !file.exists()) {
                file = file.getParentFile();
            }
            return file != null && new StatFs(file.getPath()).getAvailableBytes() > needBytes;
        } catch (Exception e) {
            return false;
        }
    }
}
