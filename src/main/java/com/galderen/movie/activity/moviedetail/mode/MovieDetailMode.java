/*
 * Declares the requests of the movie detail screen: the detail itself, recommendations, appraisal,
 * adding or removing a favorite, the comment list, adding or deleting a review, and recording a
 * share. Each method returns void and reports its result through the MovieDetailCallback passed
 * in.
 */
package com.galderen.movie.activity.moviedetail.mode;

import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;

public interface MovieDetailMode {
    void getMovieDetail(int movieId, int position, MovieDetailCallback callback);
    void getRecommendMovies(int movieId, MovieDetailCallback callback);
    void submitAppraise(int movieId,int state, MovieDetailCallback callback);
    void submitOrDeleteFavorite(int movieId, int state, MovieDetailCallback callback);

    void getDetailCommentData(GetDetailCommentBody getDetailCommentBody, MovieDetailCallback callback);

    void commitAddOrDelReview(CommitAddOrDelReviewBody commitAddOrDelReviewBody, MovieDetailCallback callback);

    void commitCommentShare(CommitCommentShareBody commitCommentShareBody, MovieDetailCallback callback);

}
