/*
 * Base RxJava observer for download progress; it keeps the subscription handle and the latest
 * BaseDownInfo emitted, and prints errors, leaving onComplete to subclasses.
 */
package com.galderen.movie.download;

import com.galderen.movie.download.entity.BaseDownInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownLoadObserver implements Observer<BaseDownInfo> {

    protected Disposable d;

    protected BaseDownInfo downloadInfo;

    /**
     * 订阅
     */
    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    /**
     * 下载数据
     */
    @Override
    public void onNext(BaseDownInfo t) {
        this.downloadInfo = t;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
