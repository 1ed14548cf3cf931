package core;

import com.blankj.utilcode.util.FileUtils;

import app.network.CacheConfig;

/**
 * 接口缓存管理：网络请求的磁盘缓存目录（CacheConfig.cacheDir）的大小与清除
 */
public class CastActions {

    public static volatile CastActions instance;

    public CastActions() {
    }

    public static CastActions getInstance() {
        if (instance == null) {
            synchronized (CastActions.class) {
                if (instance == null) {
                    instance = new CastActions();
                }
            }
        }
        return instance;
    }

    /**
     * Size in bytes of everything under the interface cache directory; 0 when it does not exist.
     */
    public double getCacheSize() {
        return FileUtils.getLength(CacheConfig.getCacheDir());
    }

    /**
     * Deletes the files inside the directory and keeps the directory itself.
     */
    public void clearCache() {
        FileUtils.deleteAllInDir(CacheConfig.getCacheDir());
    }
}
