/*
 * Resolves absolute cache and download directory paths. Each prefers app-specific external storage
 * when it is mounted and falls back otherwise, using RetrofitManager's Context.
 */
package util;

import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

import rxhttp.RetrofitManager;

/**
 * 存储路径工具类
 */
public class StorageUtils {

    /**
     * 检查外部存储是否可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取缓存路径
     */
    @NonNull
    public static String getCacheDirPath() {
        // 如果外部存储可用，使用缓存文件路径
        File cacheDir = isExternalStorageMounted() ?
                RetrofitManager.getContext().getExternalCacheDir() : null;
        // getExternalCacheDir can return null even while external storage is mounted, so the
        // internal cache directory is the fallback.
        if (cacheDir == null) {
            cacheDir = RetrofitManager.getContext().getCacheDir(); // 内部缓存
        }
        return cacheDir.getAbsolutePath();
    }

    /**
     * 获取下载路径
     */
    @NonNull
    public static String getDownloadDirPath() {
        File downloadDir = isExternalStorageMounted() ?
                RetrofitManager.getContext().getExternalFilesDir(
                        Environment.DIRECTORY_DOWNLOADS) : null;
        if (downloadDir == null) {
            // Falls back to the shared public Downloads directory when the app-specific one is
            // unavailable.
            downloadDir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS); // 公共下载目录
        }
        return downloadDir.getAbsolutePath();
    }

}
