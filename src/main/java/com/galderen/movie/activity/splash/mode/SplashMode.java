/*
 * Requests splash data, with the result delivered only through the given OnSplashCallback.
 */
package com.galderen.movie.activity.splash.mode;

/**
 * desc   : 启动页面功能声明（引导页面功能规范）
 */
public interface SplashMode {

    void getSplashImage(String debug, String versionName, OnSplashCallback onSplashCallback);//获取图片

}
