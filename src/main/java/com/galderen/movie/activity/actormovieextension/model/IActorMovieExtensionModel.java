/*
 * Contract for loading an actor's films, with the result reported through the callback.
 */
package com.galderen.movie.activity.actormovieextension.model;

/**
 * 功能：影人参演电影的数据中心
 */

public interface IActorMovieExtensionModel {
    void getActorMovieExtensionData(String actor_name, OnActorMovieExtensionCallBack callBack);
}
