/*
 * Entry point the view calls to request films for an actor name.
 */
package com.galderen.movie.activity.actormovieextension.presenter;

/**
 * 功能：影人参演电影的展示层
 */

public interface IActorMovieExtensionPresenter {
    void getActorMovieExtensionData(String actor_name);
}
