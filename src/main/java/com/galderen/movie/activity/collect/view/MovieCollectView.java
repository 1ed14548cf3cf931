/*
 * Receives the collection presenter's results: the favorites data, two separate failure signals,
 * and the responses to deleting all movies or a single movie, the latter with its movie id.
 */
package com.galderen.movie.activity.collect.view;

import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.favorite.FavoriteEntity;

public interface MovieCollectView {

    void getMovieCollectData(FavoriteEntity movieCollectEntities);

    void getCollectDataFailed();

    void loadError();

    void deleteAllCollectData(ResponseEntity movieDeleteAllCollectEntity);

    void deleteSingleCollectData(int movieId, ResponseEntity movieDeleteSingleCollectEntity);

}
