/*
 * Receives the outcome of the comment movie-list request: a parsed result or an error message.
 */
package com.galderen.movie.activity.commentchoosemovie.model;

import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieResult;

public interface CommentChooseMovieCallback {
    void getCommentChooseMovieSuccess(CommentChooseMovieResult result);

    void onFailed(String msg);
}
