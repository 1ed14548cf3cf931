/*
 * Resumable single-file downloader, kept as one lazily created instance holding one OkHttpClient
 * and a map of in-flight calls keyed by URL. download builds an RxJava chain on the io scheduler:
 * it drops URLs already in progress, probes the content length with a GET, sets the bytes already
 * downloaded from a same-named file in the app's internal files directory, and then
 * FileDownloadSubscriber requests the remaining range, writes to that file and emits BaseDownInfo
 * after each chunk to the DownLoadObserver on the main thread. cancel aborts the call for a URL.
 */
package com.galderen.movie.download;

import com.galderen.movie.download.entity.BaseDownInfo;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.PkLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片下载
 */
public class ImageDownManager {
    /**
     * Holds the singleton, set with compare-and-set instead of a lock.
     */
    private static final AtomicReference<ImageDownManager> instance = new AtomicReference<>();
    /**
     * Guarded by synchronizing on the map itself; it holds a URL only while its request is
     * registered.
     */
    private HashMap<String, Call> calls;
    private OkHttpClient httpClient;

    public static ImageDownManager getInstance() {
        // When two threads race, the loser's new instance is dropped and the next pass returns the
        // winner's.
        for (; ; ) {
            ImageDownManager singleton = instance.get();
            if (null != singleton) return singleton;

            singleton = new ImageDownManager();
            if (instance.compareAndSet(null, singleton)) {
                return singleton;
            }
        }
    }

    private ImageDownManager() {
        calls = new HashMap<>();
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * 下载
     *
     * @param url
     * @param observer
     */
    public synchronized void download(String url, final DownLoadObserver observer) {
        /*转换1 将 url 转成 Observable*/
        Observable.just(url)
                /*过滤 - 已存在于下载中的 url*/
                .filter(s -> {
                    // A URL can still be registered between this check and the subscription, so
                    // FileDownloadSubscriber checks again under the same lock.
                    synchronized (calls) {
                        return !calls.containsKey(s);
                    }
                })
                /*转换2 - 根据 url 创建 downloadInfo 并转发到下一个操作符*/
                .flatMap(s -> Observable.just(createDownloadInfo(s)))
                /*转换3 - 获取已下载的字节*/
                .map(this::resolveLocalProgress)
                .flatMap(downloadInfo -> Observable.create(new FileDownloadSubscriber(downloadInfo)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 取消下载
     *
     * @param url
     */
    public void cancel(String url) {
        // Cancelling the OkHttp call makes a blocked execute or read throw IOException in the
        // subscriber, which reaches observer.onError; the entry is removed even if none was
        // present.
        synchronized (calls) {
            Call call = calls.get(url);
            if (null != call) {
                call.cancel();
            }
            calls.remove(url);
        }
    }


    private class FileDownloadSubscriber implements ObservableOnSubscribe<BaseDownInfo> {
        private BaseDownInfo downloadInfo;

        public FileDownloadSubscriber(BaseDownInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<BaseDownInfo> emitter) throws Exception {
            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();// 已下载的长度
            long contentLength = downloadInfo.getTotal();// 文件的总长度
            // Emits the starting state (total and local progress) before any network transfer.
            emitter.onNext(downloadInfo);

            File file;
            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            // Asks only for the missing bytes; with 1000 bytes on disk and a total of 5000 the
            // header is bytes=1000-5000.
            Request request = new Request.Builder().addHeader("RANGE", "bytes=" + downloadLength + "-" + contentLength).url(url).build();
            Call call = httpClient.newCall(request);
            // Checking and registering under one lock means only one subscriber per URL proceeds;
            // a duplicate completes without emitting an error.
            synchronized (calls) {
                if (calls.containsKey(url)) {
                    emitter.onComplete();
                    return;
                }
                calls.put(url, call);
            }
            /* 写文件 */
            file = new File(PumpkinGlobal.getInstance().mContext.getFilesDir(), downloadInfo.getFileName());

            try {
                // The local file already reaches the known total, so it is marked done (state 4)
                // without a request; the finally block still unregisters the call.
                if (contentLength > 0 && downloadLength >= contentLength) {//表示已下载完成
                    downloadInfo.setState(4);
                    emitter.onNext(downloadInfo);
                    emitter.onComplete();
                    return;
                }
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response.code());
                }
                // A server that ignores Range answers 200 with the whole body, so the count
                // restarts at 0 and the file is opened for overwrite instead of append.
                if (response.code() != 206) {
                    downloadLength = 0;
                }
                is = response.body().byteStream();
                fileOutputStream = new FileOutputStream(file, downloadLength > 0);
                byte[] buffer = new byte[2048];// 緩冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {

                    fileOutputStream.write(buffer, 0, len);
                    downloadLength += len;
                    downloadInfo.setProgress(downloadLength);
                    PkLog.i("SPLASH","downloadInfo.getTotal():"+downloadInfo.getTotal());

                    // Marks the info done once the written count reaches the total; each read of
                    // up to 2 KB is emitted to the observer.
                    if (downloadLength >= downloadInfo.getTotal()) {//表示下载完成
                        downloadInfo.setState(4);
                    }
                    emitter.onNext(downloadInfo);
                }
                fileOutputStream.flush();
            } finally {
                synchronized (calls) {
                    // Removes only its own call, since cancel may already have removed it and a
                    // new download for the same URL may have registered another.
                    if (calls.get(url) == call) {
                        calls.remove(url);
                    }
                }
                IOUtil.closeAll(is, fileOutputStream);
            }
            // 完成
            emitter.onComplete();
        }
    }

    /**
     * 根据 url 创建 DownloadInfo
     *
     * @param url 下载链接
     * @return DownloadInfo
     */
    private BaseDownInfo createDownloadInfo(String url) {
        // Runs on the io scheduler inside the chain, because getContentLength performs a blocking
        // network request.
        BaseDownInfo downloadInfo = new BaseDownInfo(url);
        long contentLength = getContentLength(url);

        PkLog.i("SSSS", "contentLength:"+contentLength);
        PkLog.i("SSSS", "url:"+url);

        downloadInfo.setTotal(contentLength);
        // Keeps the leading slash, so a URL ending in /img/a.png gives /a.png.
        String fileName = url.substring(url.lastIndexOf("/"));
        downloadInfo.setFileName(fileName);
        PkLog.i("SSSS", "fileName:"+fileName);
        return downloadInfo;
    }

    /**
     * 根据本地文件初始化 DownloadInfo 的已下载字节数
     *
     * @param downloadInfo 下载详情
     * @return downloadInfo 下载详情
     */
    private BaseDownInfo resolveLocalProgress(BaseDownInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        downloadInfo.getTotal();

        File file = new File(PumpkinGlobal.getInstance().mContext.getFilesDir(), fileName);

        downloadInfo.setProgress(file.exists() ? file.length() : 0);
        // getName() drops the leading slash from the name, leaving only the last path segment.
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }

    /**
     * 获取即将下载的文件 字节数
     *
     * @param url
     * @return contentLength
     */
    private long getContentLength(String url) {
        // Sends a full GET and closes the response without reading the body, using only its
        // length. It returns -1 on an IOException, an unsuccessful code or a length of 0, and also
        // passes through OkHttp's -1 when the length is unknown.
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = httpClient.newCall(request).execute();
            if (null != response && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return 0 == contentLength ? -1L : contentLength;
            }
            if (null != response) {
                response.close();
            }
        } catch (IOException e) {
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
        return -1L;
    }
}
