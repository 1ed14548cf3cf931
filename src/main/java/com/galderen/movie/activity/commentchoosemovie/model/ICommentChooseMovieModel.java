/*
 * Model contract for fetching the comment movie list with paging arguments and a result callback.
 */
package com.galderen.movie.activity.commentchoosemovie.model;

public interface ICommentChooseMovieModel {
    void getCommentChooseMovie(int movieType, String mtime, int direction, int pageSize, CommentChooseMovieCallback callback);
}
