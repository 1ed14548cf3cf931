package download;

import android.content.Context;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The video download manager. AppInitializer configures it at start (init) and releases it when
 * the last activity is gone; init after release starts it again.
 */
public final class DownloadManager2 {

    private static volatile DownloadManager2 instance;

    private DownloadConfig config;
    private ExecutorService executor;

    private DownloadManager2() {
    }

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (config.downloadPath != null) {
            File dir = new File(config.downloadPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    /** Stops the download threads; running downloads are interrupted. */
    public synchronized void release() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public static final class Builder {
        final Context context;
        public String downloadPath;
        public int connectTimeout = 60 * 1000;
        public int readTimeout = 60 * 1000;
        public int retryCount = 0;
        public boolean resumeEnabled = true;
        public boolean useMobileNetworks = true;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
