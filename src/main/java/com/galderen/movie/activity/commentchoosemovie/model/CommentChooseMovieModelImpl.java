/*
 * Fetches the movie list shown when choosing a movie to comment on. It passes the caller's paging
 * arguments straight to RequestManager and relays the outcome to a CommentChooseMovieCallback.
 */
package com.galderen.movie.activity.commentchoosemovie.model;

import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

/**
 * 描述：评论时显示的影片model层
 */
public class CommentChooseMovieModelImpl implements ICommentChooseMovieModel{
    @Override
    public void getCommentChooseMovie(int movieType, String mtime, int direction, int pageSize, final CommentChooseMovieCallback callback) {
        RequestManager.get_movie_list_by_movie_comment(movieType, mtime, direction, pageSize, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The entity is cast without a type check, so this request must yield a
                // CommentChooseMovieResult or the cast throws ClassCastException.
                deliverSuccess((CommentChooseMovieResult) entity);
            }

            public void deliverSuccess(CommentChooseMovieResult result) {
                callback.getCommentChooseMovieSuccess(result);
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }
}
