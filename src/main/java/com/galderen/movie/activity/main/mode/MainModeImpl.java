/*
 * Requests the latest app listing from the app base URL, adding the stored phone number, and hands
 * the response body to the callback asynchronously.
 */
package com.galderen.movie.activity.main.mode;

import com.galderen.movie.entity.AppInfoEntity;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.request.Network;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainModeImpl implements MainMode {

    @Override
    public void getNewApp(String os, int pageIndex, int pageSize, final OnMainCallBack onMainCallBack) {
        // The phone is read from UserInfoGlobal when getNewApp runs, so the request carries
        // whichever user is current at that moment.
        RequestManager.getRequest(Network.getAppBaseUrl())
                .getNewApp(os,pageIndex,pageSize, UserInfoGlobal.getInstance().getPhone())
                .enqueue(new Callback<AppInfoEntity>() {
                    @Override
                    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
                        // Only successful HTTP responses reach the callback; other statuses are
                        // dropped with no notification.
                        if (response.isSuccessful()) {
                            AppInfoEntity appInfoEntity = response.body();
                            onMainCallBack.getNewApp(appInfoEntity);
                        }
                    }

                    @Override
                    public void onFailure(Call<AppInfoEntity> call, Throwable t) {

                    }
                });
    }
}
