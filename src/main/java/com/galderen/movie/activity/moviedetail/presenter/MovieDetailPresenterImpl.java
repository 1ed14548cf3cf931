/*
 * Mediates between the movie detail view and MovieDetailModeImpl. Each request method forwards its
 * arguments to the model with this presenter as the callback. Each callback method passes the
 * result straight to the view, so the presenter adds no logic of its own. Failures keep their
 * action code on the way to the view.
 */
package com.galderen.movie.activity.moviedetail.presenter;

import com.galderen.movie.activity.moviedetail.mode.MovieDetailCallback;
import com.galderen.movie.activity.moviedetail.mode.MovieDetailMode;
import com.galderen.movie.activity.moviedetail.mode.MovieDetailModeImpl;
import com.galderen.movie.activity.moviedetail.view.MovieDetailView;
import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;
import com.galderen.movie.entity.videodetail.MovieDetailResult;

public class MovieDetailPresenterImpl implements MovieDetailCallback, MovieDetailPresenter{
    /**
     * These fields are package-private. The model is built in the constructor, and the view is
     * kept for as long as the presenter lives.
     */
    MovieDetailMode mode;
    MovieDetailView view;
    public MovieDetailPresenterImpl(MovieDetailView view) {
        mode = new MovieDetailModeImpl();
        this.view = view;
    }

    @Override
    public void getMovieDetail(int movieId, int position) {
        mode.getMovieDetail(movieId, position, this);
    }

    @Override
    public void getRecommendMovies(int movieId) {
        mode.getRecommendMovies(movieId, this);
    }

    @Override
    public void submitAppraise(int movieId, int state) {
        mode.submitAppraise(movieId, state, this);
    }

    @Override
    public void submitOrDeleteFavorite(int movieId,int state) {
        // state is passed through unchanged. The model treats 1 as add and any other value as
        // remove, and the same value comes back in submitOrDeleteFavoriteSuccess.
        mode.submitOrDeleteFavorite(movieId, state, this);
    }

    @Override
    public void getDetailCommentData(GetDetailCommentBody getDetailCommentBody) {
        mode.getDetailCommentData(getDetailCommentBody,this);
    }

    @Override
    public void commitAddOrDelReview(CommitAddOrDelReviewBody commitAddOrDelReviewBody) {
        mode.commitAddOrDelReview(commitAddOrDelReviewBody,this);
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody  commitCommentShareBody) {
        mode.commitCommentShare(commitCommentShareBody,this);
    }

    @Override
    public void getMovieDetailSuccess(MovieDetailResult result) {
        view.getMovieDetailSuccess(result);
    }

    @Override
    public void getRecommendMoviesSuccess(MoviesResult result) {
        view.getRecommendMoviesSuccess(result);
    }

    @Override
    public void submitAppraiseSuccess(String content, int state) {
        view.submitAppraiseSuccess(content,state);
    }

    @Override
    public void submitOrDeleteFavoriteSuccess(String content, int state) {
        view.submitOrDeleteFavoriteSuccess(content,state);
    }

    @Override
    public void getDetailCommentDataSuccess(DetailCommentResult result) {
         view.getDetailCommentDataSuccess(result);
    }

    @Override
    public void getAddOrDelReviewSuccess(AddOrDelReviewResult result) {
        view.getAddOrDelReviewSuccess(result);
    }

    @Override
    public void getCommentShareSuccess(CommentShareResult result) {
        // The model's getCommentShareSuccess is mapped to the view's differently named
        // commitCommentShareSuccess, so renaming either method means updating this link.
        view.commitCommentShareSuccess(result);
    }

    @Override
    public void onFailed(String errorMsg, int action) {
        // action is the DetailContants code set by the model, so the view receives the request
        // each failure belongs to.
        view.onFailed(errorMsg,action);
    }
    
}
