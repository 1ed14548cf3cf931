/*
 * Presenter entry point the view calls to request a page of movies.
 */
package com.galderen.movie.activity.commentchoosemovie.presenter;

public interface ICommentChooseMoviePresenter {
    void getCommentChooseMovie(int movieType, String mtime, int direction, int pageSize);
}
