package com.galderen.vcinemalibrary.utils;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.galderen.vcinemalibrary.entity.StorageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The device's storage volumes (for the download path setting) and their sizes.
 */
public class StorageUtils {

    /**
     * Each storage volume: its path, whether it is removable (an SD card) and its mount state.
     */
    public static ArrayList<StorageBean> getStorageData(Context context) {
        ArrayList<StorageBean> list = new ArrayList<>();
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : manager.getStorageVolumes()) {
            File dir = getVolumeDir(volume);
            if (dir == null) {
                continue;
            }
            StorageBean bean = new StorageBean();
            bean.setPath(dir.getAbsolutePath());
            bean.setRemovable(volume.isRemovable());
            bean.setMounted(volume.getState());
            bean.setTotalSize(getTotalSize(bean.getPath()));
            bean.setAvailableSize(getAvailableSize(bean.getPath()));
            list.add(bean);
        }
        return list;
    }

    private static File getVolumeDir(StorageVolume volume) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return volume.getDirectory();
        }
        try {
            String path = (String) StorageVolume.class.getMethod("getPath").invoke(volume);
            return path == null ? null : new File(path);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bytes the volume at path holds, or 0 when it can't be read.
     */
    public static long getTotalSize(String path) {
        try {
            return new StatFs(path).getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getAvailableSize(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A byte count as "512B", "1.5K", "20.0M" or "3.2G".
     */
    public static String fmtSpace(long space) {
        if (space <= 0) {
            return "0B";
        }
        if (space < 1024) {
            return space + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = space;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
