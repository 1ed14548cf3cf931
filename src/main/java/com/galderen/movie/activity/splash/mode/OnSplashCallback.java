/*
 * Reports the outcome of a splash request, either the parsed entity or a failure with no detail.
 */
package com.galderen.movie.activity.splash.mode;

import com.galderen.movie.activity.splash.entity.SplashEntity;

/**
 * desc   : 启动页面回调
 */
public interface OnSplashCallback {

    void onGetImageSuccess(SplashEntity data);


    void onFailure();
}
