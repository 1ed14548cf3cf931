/*
 * Network model for the find page. loadFindDataList requests a page of short videos through
 * RequestManager and relays the outcome to the listener. submitSplendidMovie builds a play-log
 * record from app, user and network state and posts it, and nothing acts on the reply.
 */
package com.galderen.movie.activity.main.fragment.find.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.shortmovie.SplendidEntityRespon;
import com.galderen.movie.entity.shortmovie.SplendidEntityResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.AppUtil;
import com.galderen.vcinemalibrary.utils.NetworkUtil;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class FindModelImpl implements FindModel{

    @Override
    public void loadFindDataList(int pageNumber, int pageRow, final OnLoadFindListListener listener) {
        RequestManager.get_short_video(pageNumber, pageRow, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The generic entity is cast to SplendidEntityResult, so this request has to
                // deliver that type or the cast throws ClassCastException here.
                onSplendidResult((SplendidEntityResult)baseEntity);
            }

            @Override
            public void onFailed(String e) {
                // The error text in e is dropped; the listener only learns that the request
                // failed.
                listener.onFailure();
            }

            public void onSplendidResult(SplendidEntityResult response) {
                listener.onSplendidSuccess(response);
            }
        });
    }

    @Override
    public void submitSplendidMovie(int shortVideoId) {

        SplendidEntityRespon splendidEntityRespon = new SplendidEntityRespon();
        splendidEntityRespon.short_video_id = shortVideoId;
        splendidEntityRespon.app_version = AppUtil.getVersion(PumpkinGlobal.getInstance().mContext);
        // The platform field is always sent as 1.
        splendidEntityRespon.platform = 1;
        splendidEntityRespon.channel = LoginUserManager.getInstance().channel;
        splendidEntityRespon.user_id = UserInfoGlobal.getInstance().getUserId();
        splendidEntityRespon.ip = NetworkUtil.getLocalIpAddress();

        // Both callbacks are empty, so neither the result nor a failure of the log request reaches
        // any caller.
        RequestManager.add_short_video_play_log(splendidEntityRespon, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                onPlayLogResult((ResponseEntity)baseEntity);
            }

            @Override
            public void onFailed(String e) {

            }

            public void onPlayLogResult(ResponseEntity response) {

            }
        });
    }
}
