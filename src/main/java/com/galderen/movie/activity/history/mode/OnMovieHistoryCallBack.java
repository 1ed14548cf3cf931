/*
 * Result listener for the play-record requests, with one success method per request and separate
 * failure methods for loading and for deleting.
 */
package com.galderen.movie.activity.history.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.history.HistoryEntity;

/**
 * 影片点播记录数据结果回调
 */
public interface OnMovieHistoryCallBack {

    void onMovieHistorySuccess(HistoryEntity historyEntity);

    void onDeleteAllHistoryDataSuccess(ResponseEntity responseEntity);

    void onDeleteSingleHistoryDataSuccess(int movieId, ResponseEntity responseEntity);

    void getHistoryDataFailure();

    void onFailure();
}
