/*
 * Declares the data operations for favorites: a paged fetch, delete all and delete one, each
 * reporting through a callback.
 */
package com.galderen.movie.activity.collect.mode;

public interface MovieCollectModel {

    void getMovieCollectData(int page, int pageSize, OnMovieCollectCallBack callBack);

    void deleteAllCollectData(OnMovieCollectCallBack deleteAllCallBack);

    void deleteSingleCollectData(int movieId, OnMovieCollectCallBack deleteSingleCallBack);
}
