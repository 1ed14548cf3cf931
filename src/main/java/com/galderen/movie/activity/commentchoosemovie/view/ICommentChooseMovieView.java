/*
 * Contract the screen implements to receive the movie-list result or an error message from the
 * presenter.
 */
package com.galderen.movie.activity.commentchoosemovie.view;

import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieResult;

public interface ICommentChooseMovieView {
    void getCommentChooseMovieSuccess(CommentChooseMovieResult result);

    void onFailed(String msg);
}
