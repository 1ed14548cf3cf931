/*
 * Builds and caches a Retrofit service of type Request for a base URL. The one-argument getRequest
 * always creates a fresh service and overwrites the cached one. The callback variant builds
 * through Network only when nothing is cached; otherwise it hands back the cached instance at
 * once.
 */
package com.galderen.movie.activity.overseas;

import com.galderen.movie.network.Request;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.vclog.request.RequestManage;
import com.galderen.vcinemalibrary.request.Network;

import retrofit2.Retrofit;

public class GoogleNotificationRequest {
    private String TAG = RequestManage.class.getSimpleName();
    private Request request;

    public Request getRequest(String baseUrl){
        request = Network.getRetrofit(baseUrl).create(Request.class);
        return request;
    }

    public void getRequest(String  baseUrl,final RequestManager.InitRequestCallback callback,boolean isDeviceBaseUrl){
        // The cache check ignores baseUrl, so once request is set, later calls with another URL
        // get the same service.
        if(null == request) {
            Network.getRetrofit(new Network.InitRetrofitCallback() {
                @Override
                public void onComplete(Retrofit retrofit) {
                    // Stored before the callback runs, so later calls skip the asynchronous build.
                    request = retrofit.create(Request.class);
                    if(null != callback){
                        callback.onComplete(request);
                    }
                }
            },baseUrl,isDeviceBaseUrl);
        }else{
            if(null != callback){
                callback.onComplete(request);
            }
        }
    }

    public interface InitRequestCallback{
        void onComplete(Request request);
    }

}
