package download;

import android.content.Context;

/**
 * Settings of VideoDownloadManager, made by VideoDownloadManager.Builder.
 */
public final class DownloadConfig {

    public final Context context;
    public final String downloadPath;
    public final int connectTimeout;
    public final int readTimeout;
    public final int retryCount;
    public final boolean resumeEnabled;
    public final boolean useMobileNetworks;

    DownloadConfig(VideoDownloadManager.Builder builder) {
        this.context = builder.context;
        this.downloadPath = builder.downloadPath;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.retryCount = builder.retryCount;
        this.resumeEnabled = builder.resumeEnabled;
        this.useMobileNetworks = builder.useMobileNetworks;
    }
}
