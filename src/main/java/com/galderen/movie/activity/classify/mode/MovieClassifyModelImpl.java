/*
 * Fetches movie lists for a tag through RequestManager.get_movie_list, one overload per method,
 * and reports each outcome to the caller's OnMovieClassifyCallBack. A successful MoviesResult is
 * passed on unchanged. A failure drops the server message and only calls onFailure.
 */
package com.galderen.movie.activity.classify.mode;

import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class MovieClassifyModelImpl implements MovieClassifyModel {
    @Override
    public void getMovieClassifyData(String tags_id, int page, int pagesize, String UVIP, final OnMovieClassifyCallBack onMovieClassifyListener) {
        // The request returns at once and the callback fires later. The listener is dereferenced
        // on every response, so callers must pass a non-null one.
        RequestManager.get_movie_list(tags_id, page, pagesize, UVIP, new ObserverCallback<MoviesResult>() {
            @Override
            public void onSuccess(MoviesResult response) {
                handleResult(response);
            }

            public void handleResult(MoviesResult response) {
                onMovieClassifyListener.onMovieClassifySuccess(response);
            }

            @Override
            public void onFailed(String message) {
                onMovieClassifyListener.onFailure();
            }
        });
    }

    @Override
    public void getMovieClassifyRankData(String tags_id, int page, int pagesize, int sort, String is_vip, final OnMovieClassifyCallBack onMovieClassifyListener) {
        // Same flow as getMovieClassifyData, with the sort value added to the request.
        RequestManager.get_movie_list(tags_id, page, pagesize, sort, is_vip, new ObserverCallback<MoviesResult>() {
            @Override
            public void onSuccess(MoviesResult response) {
                handleResult(response);
            }

            public void handleResult(MoviesResult response) {
                onMovieClassifyListener.onMovieClassifySuccess(response);
            }

            @Override
            public void onFailed(String message) {
                onMovieClassifyListener.onFailure();
            }
        });
    }
}
