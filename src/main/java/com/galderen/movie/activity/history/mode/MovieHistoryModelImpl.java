/*
 * Wraps three play-record requests from RequestManager: loading one page of history, deleting all
 * records and deleting one record by movie id. Each method passes an ObserverCallback whose
 * success branch casts the BaseEntity to the type that request returns and forwards it to the
 * caller's OnMovieHistoryCallBack. A failed page load is reported through getHistoryDataFailure,
 * while a failed delete of either kind is reported through onFailure, so the listener can tell a
 * failed load from a failed delete.
 */
package com.galderen.movie.activity.history.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.history.HistoryEntity;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class MovieHistoryModelImpl implements MovieHistoryModel {


    @Override
    public void getMovieHistoryData(int pageSize, int pageNumber, OnMovieHistoryCallBack callBack) {
        RequestManager.user_movie_play_record(pageSize, pageNumber, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                // The cast requires this request to deliver a HistoryEntity; any other BaseEntity
                // subtype throws ClassCastException here.
                HistoryEntity historyEntity = (HistoryEntity) response;
                callBack.onMovieHistorySuccess(historyEntity);
            }

            @Override
            public void onFailed(String error) {
                callBack.getHistoryDataFailure();
            }
        });
    }

    @Override
    public void deleteAllHistoryData(OnMovieHistoryCallBack callBack) {
        RequestManager.delete_all_play_record(new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                ResponseEntity responseEntity = (ResponseEntity) response;
                callBack.onDeleteAllHistoryDataSuccess(responseEntity);
            }

            @Override
            public void onFailed(String error) {
                callBack.onFailure();
            }
        });
    }

    @Override
    public void deleteSingleHistoryData(int movieId, OnMovieHistoryCallBack callBack) {
        RequestManager.delete_user_movie_play_record(movieId, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity response) {
                ResponseEntity responseEntity = (ResponseEntity) response;
                // movieId is taken from the method argument, so the listener learns which record
                // was removed.
                callBack.onDeleteSingleHistoryDataSuccess(movieId, responseEntity);

            }

            @Override
            public void onFailed(String error) {
                callBack.onFailure();
            }
        });
    }
}
