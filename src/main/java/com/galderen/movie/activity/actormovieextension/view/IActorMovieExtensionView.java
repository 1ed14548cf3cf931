/*
 * Callbacks the screen implements to show the loaded actor films or to react to a failed load.
 */
package com.galderen.movie.activity.actormovieextension.view;

import com.galderen.movie.entity.actormovieextensioninfo.ActorMovieExtensionResult;

/**
 * 功能：影人参演电影的展示层
 */

public interface IActorMovieExtensionView {
    void onSuccessGetActorMovieExtension(ActorMovieExtensionResult actorMovieExtensionResult);
    void onFail();
}
