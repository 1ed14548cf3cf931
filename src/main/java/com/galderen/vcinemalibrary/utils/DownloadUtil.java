/*
 * Downloads one URL into a file under the app cache directory and reports progress through
 * OnDownloadListener. A lazily created singleton holds one OkHttpClient that all downloads share.
 * download enqueues the request, and OkHttp runs the callback on its own background thread, so
 * listener methods are called off the main thread. The target is cache/download/<path>, and the
 * file name is expath unchanged via getNameFromUrl. The context passed to download is kept in a
 * field that createDownloadDir reads when the response arrives.
 */
package com.galderen.vcinemalibrary.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private String tag = DownloadUtil.class.getSimpleName();
    private static DownloadUtil instance;
    private final OkHttpClient client;

    private Context context;

    /**
     * onDownloading is called only when the server reports a content length.
     */
    public interface OnDownloadListener {

        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    private DownloadUtil() {
        client = new OkHttpClient();
    }

    public static DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    public void download(Context context, String url, String path, String expath, final OnDownloadListener listener) {
        this.context = context;
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                // Network failures, cancellations and timeouts arrive here, with no response body
                // to close.
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                String savePath = createDownloadDir(path);
                PkLog.w(tag, "存储下载目录：" + savePath);
                try {
                    // A non-2xx response is closed and reported as a failure before any file is
                    // created.
                    if (!response.isSuccessful()) {
                        response.close();
                        listener.onDownloadFailed();
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; progress is then
                    // skipped and only the final result is reported.
                    long total = response.body().contentLength();
                    File file = new File(savePath, getNameFromUrl(expath));
                    PkLog.w(tag, "最终路径：" + file);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Progress is a whole percent of the bytes written; e.g. 512 of 2048
                            // bytes gives 25.
                            int progress = (int) (sum * 1.0f / total * 100);
                            listener.onDownloading(progress);
                        }
                    }
                    // Success is reported only after the stream reaches its end and the file is
                    // flushed. An exception from any step here, including one from the listener,
                    // goes to the catch and is reported as a failure.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    PkLog.e(tag, "下载失败 " + e);
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    private String createDownloadDir(String path) throws IOException {
        // The directory is <cacheDir>/download/<path>. mkdirs returns false when it already
        // exists, and the absolute path is returned in both cases.
        File dir = new File(context.getCacheDir() + "/download/", path);
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }
        String f = dir.getAbsolutePath();
        PkLog.w(tag, "下载目录：" + f);
        return f;
    }

    @NonNull
    public String getNameFromUrl(String expath) {
        return expath;
    }

}
