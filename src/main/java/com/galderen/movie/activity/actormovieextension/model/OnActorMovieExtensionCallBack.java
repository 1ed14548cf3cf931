/*
 * Receives the outcome of an actor film request: the parsed result on success, or a bare failure
 * signal.
 */
package com.galderen.movie.activity.actormovieextension.model;

import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionResult;

/**
 * 功能：影人参演电影的数据中心
 */

public interface OnActorMovieExtensionCallBack {
    void onSuccessGetActorMovieExtension(ActorMovieExtensionResult actorMovieExtensionResult);
    void onFail();
}
