package com.galderen.vcinemalibrary.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Size and use of the device's external storage, in bytes.
 */
public class SDCardHelper {
    public static long getTotalMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getTotalBytes();
    }

    public static long getOccupyMemorySize(Context context) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getTotalBytes() - stat.getAvailableBytes();
    }
}
