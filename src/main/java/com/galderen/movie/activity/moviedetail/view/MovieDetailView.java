/*
 * Callback contract for a movie detail screen: each success method hands the view one finished
 * result, covering comments, recommended movies, movie details, favorite and appraise submissions,
 * comment shares and review add-or-delete. The caller invokes whichever method matches the
 * operation that completed.
 */
package com.galderen.movie.activity.moviedetail.view;

import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.MovieDetailResult;

public interface MovieDetailView {
    public void getDetailCommentDataSuccess(DetailCommentResult detailCommentResult);
    public void getRecommendMoviesSuccess(MoviesResult movieListResult);
    public void getMovieDetailSuccess(MovieDetailResult movieDetailResult);
    /**
     * Takes an int type beside the string, unlike IDetailCommentView.onFailed, which takes only
     * the string.
     */
    public void onFailed(String millis, int type);
    void submitOrDeleteFavoriteSuccess(String millis, int i);
    void submitAppraiseSuccess(String millis, int i);
    void commitCommentShareSuccess(CommentShareResult commentShareResult);
    void getAddOrDelReviewSuccess(AddOrDelReviewResult addOrDelReviewResult);
}
