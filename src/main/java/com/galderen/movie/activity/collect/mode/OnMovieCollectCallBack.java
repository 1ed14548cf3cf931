/*
 * Receives the outcomes of the favorites operations: a page of favorites, deletion results, a
 * fetch failure or a deletion failure.
 */
package com.galderen.movie.activity.collect.mode;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;

public interface OnMovieCollectCallBack {
    void onMovieCollectSuccess(FavoriteEntity entity);

    void getCollectDataFailure();

    void onDeleteAllCollectDataSuccess(ResponseEntity entity);

    void onDeleteSingleCollectDataSuccess(int movieId, ResponseEntity entity);

    void onFailure();
}
