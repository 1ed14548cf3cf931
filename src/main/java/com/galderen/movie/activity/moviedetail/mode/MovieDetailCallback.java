/*
 * Receives the outcomes of the movie detail model's requests. The appraise and favorite successes
 * carry the server's content string plus the state the caller sent. onFailed carries an action
 * code that identifies the request the failure belongs to.
 */
package com.galderen.movie.activity.moviedetail.mode;

import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.MovieDetailResult;

public interface MovieDetailCallback {
    void getMovieDetailSuccess(MovieDetailResult result);
    void getRecommendMoviesSuccess(MoviesResult result);
    void submitAppraiseSuccess(String content, int state);
    void submitOrDeleteFavoriteSuccess(String content, int state);
    void getDetailCommentDataSuccess(DetailCommentResult result);
    void getAddOrDelReviewSuccess(AddOrDelReviewResult result);
    void getCommentShareSuccess(CommentShareResult result);
    void onFailed(String errorMsg, int action);

}
