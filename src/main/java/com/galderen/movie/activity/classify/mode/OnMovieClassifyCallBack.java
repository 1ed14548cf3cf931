/*
 * Receives the outcome of a movie-list request: the result or a failure.
 */
package com.galderen.movie.activity.classify.mode;

import com.galderen.movie.entity.common.MoviesResult;

public interface OnMovieClassifyCallBack {
    void onMovieClassifySuccess(MoviesResult response);
    void onFailure();
}
