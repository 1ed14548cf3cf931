/*
 * Receives the outcome of a splash request: the entity on success, or a bare notice of failure.
 */
package com.galderen.movie.activity.splash.view;

import com.galderen.movie.activity.splash.entity.SplashEntity;

/**
 * desc   : 启动闪屏画面接口方法，在Activity中实现，由SplashPresenter调用
 */
public interface SplashView {

    void getSplashImageData(SplashEntity bean);

    void loadError();
}
