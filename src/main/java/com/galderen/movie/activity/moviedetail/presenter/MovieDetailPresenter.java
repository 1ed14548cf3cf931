/*
 * Declares the movie detail actions a view can ask for. The arguments match MovieDetailMode
 * without the callback, which the implementing presenter supplies itself. Results reach the view
 * rather than coming back as return values.
 */
package com.galderen.movie.activity.moviedetail.presenter;

import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;

public interface MovieDetailPresenter {
    void getMovieDetail(int movieId, int position);
    void getRecommendMovies(int movieId);
    void submitAppraise(int movieId, int state);
    void submitOrDeleteFavorite(int movieId,int state);
    void getDetailCommentData(GetDetailCommentBody getDetailCommentBody);
    void commitAddOrDelReview(CommitAddOrDelReviewBody commitAddOrDelReviewBody);
    void commitCommentShare(CommitCommentShareBody  commitCommentShareBody);
}
