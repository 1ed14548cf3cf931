/*
 * Clears Glide's image caches and measures or formats the size of its on-disk cache folder.
 * clearAll clears Glide's disk cache off the main thread and its memory cache only on the main
 * thread, then removes the image_manager_disk_cache folder under the external cache directory. The
 * size methods sum the same-named folder under the internal cache directory and pass the total to
 * formatSize.
 */
package app.movie.core;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * 图片管理类（清除缓存，获取缓存大小）
 */
public class ImageCacheManager {

    /**
     * Created lazily on the first getInstance call; the constructor is public, so other instances
     * can also exist.
     */
    public static ImageCacheManager instance;

    public ImageCacheManager() {
    }

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            instance = new ImageCacheManager();
        }
        return instance;
    }

    /**
     * Divides by 1024 at each step and stops at the first unit whose value is below 1, rounding
     * half up to two decimals. E.g. 1536 gives 1.5, shown as "1.50KB". Sizes under 1024 are
     * printed as the raw double, so 500 gives "500.0Byte".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(Double.toString(teraBytes));
        return result4
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
    }

    /**
     * 清除图片缓存
     *
     * @param context
     */
    public void clearAll(Context context) {
        // When called on the main thread, clearGlideDiskCache returns at once, so the disk clear
        // may still be running during the later steps.
        clearGlideDiskCache(context);
        clearGlideMemoryCache(context);
        // 删除缓存文件
        deleteFile(context.getExternalCacheDir() + "/image_manager_disk_cache", true);
    }

    public void clearGlideDiskCache(final Context context) {
        try {
            // Glide does not allow clearing its disk cache on the main thread, so from there the
            // work moves to a new thread. On any other thread it runs inline and blocks until it
            // is done.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(context).clearDiskCache();
                            }
                        }
                ).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理Glide内存缓存
     */
    public void clearGlideMemoryCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定目录下文件及目录
     *
     * @param filePath       要删除的路径
     * @param deleteThisPath 是否同时删除该路径本身
     */
    public final void deleteFile(String filePath, boolean deleteThisPath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                // Children are removed depth first, each with deleteThisPath true, so a directory
                // is already empty by the time its own deletion is considered.
                if (file.isDirectory()) {// 处理目录
                    File files[] = file.listFiles();
                    for (File file2 : files) {
                        deleteFile(file2.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    // A directory is deleted only once it is empty, so any child that failed to
                    // delete keeps it in place. With deleteThisPath false, the top folder stays
                    // and only its contents go.
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public double getCacheSize(Context context) {
        double cacheSize = 0;
        try {
            // Any failure leaves the result at 0.
            cacheSize = getFileSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     *
     * @param file file
     * @return size
     */
    public final long getFileSize(File file) throws Exception {
        long size = 0;
        try {
            // If file is not a readable directory, listFiles returns null and the exception is
            // caught, so the result is 0 or the partial sum gathered so far.
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 获取格式化后的图片缓存大小
     */
    public String getCacheSizeFormatted(Context context) {
        String cacheSizeFormatted = "";
        try {
            // The long sum is widened to double for formatSize; e.g. 3,145,728 bytes gives
            // "3.00MB".
            double cacheSize = getFileSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
            cacheSizeFormatted = formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSizeFormatted;
    }
}
