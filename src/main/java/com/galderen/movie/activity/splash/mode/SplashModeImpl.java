/*
 * Fetches splash data through RequestManager.get_new_splash and relays the outcome to the
 * callback. Each onNext item goes to onGetImageSuccess and an error goes to onFailure.
 * Subscription and completion are ignored, so the Disposable is not kept and nothing here cancels
 * the request.
 */
package com.galderen.movie.activity.splash.mode;

import com.galderen.movie.activity.splash.entity.SplashEntity;
import com.galderen.movie.network.RequestManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * desc   : 启动页面功能的实现者类
 */

public class SplashModeImpl implements SplashMode {
    @Override
    public void getSplashImage(String debug, String version, final OnSplashCallback main_splash_image) {
        // RequestManager takes the version before the debug value, the reverse of this method's
        // parameter order.
        RequestManager.get_new_splash(version, debug, new Observer<SplashEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SplashEntity splashEntity) {
                deliverSuccess(splashEntity);
            }

            public void deliverSuccess(SplashEntity splashEntity) {
                main_splash_image.onGetImageSuccess(splashEntity);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is dropped, so the callback learns only that the request failed.
                main_splash_image.onFailure();
            }

            @Override
            public void onComplete() {

            }
        });

    }


}
