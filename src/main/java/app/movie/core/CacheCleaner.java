/*
 * Deletes two cache locations from one shared instance: the directory in AppConfig.thunderCacheDir
 * and the "jpali" folder under the app's external cache directory. Each existence check runs on
 * the calling thread, but each deletion goes to the shared IO pool, so clearCache returns before
 * the files are gone.
 */
package app.movie.core;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.FileUtils;
import com.galderen.movie.App;

import app.config2.AppConfig;

public class CacheCleaner {

    public static volatile CacheCleaner instance;

    /**
     * Double-checked locking on the volatile field makes sure only one instance is created, even
     * when several threads make the first call at the same time.
     */
    public static CacheCleaner getInstance() {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    instance = new CacheCleaner();
                }
            }
        }
        return instance;
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        if (FileUtils.isFileExists(AppConfig.thunderCacheDir)) {
            ThreadUtils.getIoPool().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.delete(AppConfig.thunderCacheDir);
                }
            });
        }

        String path = App.getInstance2().getExternalCacheDir().getAbsolutePath() + "/jpali";
        if (FileUtils.isFileExists(path)) {
            ThreadUtils.getIoPool().execute(new Runnable() {
                @Override
                public void run() {
                    FileUtils.delete(path);
                }
            });
        }
    }
}
