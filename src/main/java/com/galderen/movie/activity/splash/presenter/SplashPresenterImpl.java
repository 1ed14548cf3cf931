/*
 * Connects the splash view to the data layer. The constructor creates a SplashModeImpl, and
 * getSplashImage passes this object to it as the callback. Success is then relayed to the view's
 * getSplashImageData and failure to loadError, with no handling of its own in between.
 */
package com.galderen.movie.activity.splash.presenter;

import com.galderen.movie.activity.splash.entity.SplashEntity;
import com.galderen.movie.activity.splash.mode.OnSplashCallback;
import com.galderen.movie.activity.splash.mode.SplashMode;
import com.galderen.movie.activity.splash.mode.SplashModeImpl;
import com.galderen.movie.activity.splash.view.SplashView;

/**
 * desc   : 启动广告逻辑的监听者、调度者、订阅者，SplashView对SplashMode唯一主动调用的窗体
 */
public class SplashPresenterImpl implements OnSplashCallback, SplashPresenter {

    private SplashMode splashMode;
    private SplashView splashView;

    public SplashPresenterImpl(SplashView splashView) {
        splashMode = new SplashModeImpl();
        this.splashView = splashView;
    }

    /**
     * 加载数据成功回调
     */
    @Override
    public void onGetImageSuccess(SplashEntity navInfo) {
        splashView.getSplashImageData(navInfo);
    }



    /**
     * 加载失败回调
     */
    @Override
    public void onFailure() {
        splashView.loadError();
    }

    /**
     * 获取启动图片数据
     */
    @Override
    public void getSplashImage(String debug, String version) {
        // The result arrives later through onGetImageSuccess or onFailure on this same object.
        splashMode.getSplashImage(debug, version, this);
    }

}
