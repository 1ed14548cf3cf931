/*
 * Base RxJava observer for VideoDownloadInfo updates that keeps the subscription and the latest
 * info. Subclasses must supply onComplete. onFinished is not an Observer method, so it runs only
 * when called explicitly.
 */
package com.galderen.movie.moviedownload;

import com.galderen.movie.moviedownload.entity.VideoDownloadInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownLoadObserver implements Observer<VideoDownloadInfo> {
    protected Disposable d;
    protected VideoDownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(VideoDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    public void onFinished(VideoDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
