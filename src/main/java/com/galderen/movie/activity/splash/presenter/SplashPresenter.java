/*
 * The call the splash screen makes to start loading splash data.
 */
package com.galderen.movie.activity.splash.presenter;

/**
 * desc   : UI通知逻辑，发起启动广告逻辑的调度者
 */
public interface SplashPresenter {

    void getSplashImage(String channel, String version);

}
