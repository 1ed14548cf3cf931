/*
 * Fetches the films for an actor name through RequestManager and passes the outcome to the given
 * OnActorMovieExtensionCallBack. Success goes to onSuccessGetActorMovieExtension and failure goes
 * to onFail.
 */
package com.galderen.movie.activity.actormovieextension.model;

import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 功能：影人参演电影的数据中心
 */

public class ActorMovieExtensionModel implements IActorMovieExtensionModel{

    @Override
    public void getActorMovieExtensionData(String actor_name, final OnActorMovieExtensionCallBack callBack) {
        RequestManager.get_movie_list_by_actor(actor_name, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The response is cast to ActorMovieExtensionResult, so this request must produce
                // that type.
                deliverSuccess((ActorMovieExtensionResult)baseEntity);
            }

            @Override
            public void onFailed(String error_msg) {
                // The error text is dropped here; the caller only learns that the request failed.
                callBack.onFail();
            }

            public void deliverSuccess(ActorMovieExtensionResult actorMovieExtensionResult) {
                callBack.onSuccessGetActorMovieExtension(actorMovieExtensionResult);
            }
        });
    }
}
