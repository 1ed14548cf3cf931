/*
 * Implements the favorites operations by handing each request to RequestManager with an
 * ObserverCallback that translates the reply. On success the BaseEntity is cast to the type the
 * callback expects and forwarded. On failure the message is dropped and only a no-argument failure
 * method is called.
 */
package com.galderen.movie.activity.collect.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class MovieCollectModelImpl implements MovieCollectModel {


    @Override
    public void getMovieCollectData(int page, int pageSize, OnMovieCollectCallBack callBack) {
        RequestManager.user_movie_favorite(page, pageSize, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The cast expects this request to yield a FavoriteEntity; any other type would
                // throw ClassCastException inside the callback.
                deliverCollectSuccess((FavoriteEntity) entity);
            }

            public void deliverCollectSuccess(FavoriteEntity entity) {
                callBack.onMovieCollectSuccess(entity);
            }

            @Override
            public void onFailed(String message) {
                // Fetch failures use their own method, separate from the onFailure shared by both
                // deletes.
                callBack.getCollectDataFailure();
            }
        });
    }

    @Override
    public void deleteAllCollectData(OnMovieCollectCallBack deleteAllCallBack) {
        RequestManager.delete_all_favorite(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                deliverDeleteAllSuccess((ResponseEntity) entity);
            }

            public void deliverDeleteAllSuccess(ResponseEntity entity) {
                deleteAllCallBack.onDeleteAllCollectDataSuccess(entity);
            }

            @Override
            public void onFailed(String message) {
                deleteAllCallBack.onFailure();
            }
        });
    }

    @Override
    public void deleteSingleCollectData(final int movieId, OnMovieCollectCallBack deleteSingleCallBack) {
        RequestManager.delete_user_movie_favorite(movieId, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                deliverDeleteSingleSuccess((ResponseEntity) entity);
            }

            public void deliverDeleteSingleSuccess(ResponseEntity entity) {
                // movieId is captured from the call, so the receiver learns which favorite was
                // removed even with several deletes in flight.
                deleteSingleCallBack.onDeleteSingleCollectDataSuccess(movieId, entity);
            }

            @Override
            public void onFailed(String message) {
                deleteSingleCallBack.onFailure();
            }
        });
    }
}
