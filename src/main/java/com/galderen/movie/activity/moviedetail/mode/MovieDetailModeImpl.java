/*
 * Carries out the movie detail screen's requests through RequestManager and turns each response
 * into one call on a MovieDetailCallback. Every method builds an anonymous ObserverCallback whose
 * onSuccess casts the BaseEntity to the request's result type and forwards it. Its onFailed
 * forwards the message together with a DetailContants action code for that request. Appraisal and
 * favorite echo the caller's state back alongside the server's content. The class keeps no fields;
 * only the appraisal request reads outside state, taking the current user id from UserInfoGlobal.
 */
package com.galderen.movie.activity.moviedetail.mode;

import com.galderen.movie.activity.moviedetail.DetailContants;
import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.appraise.UserAppraise;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.common.MoviesResult;
import com.galderen.movie.entity.common.ResponseEntity;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;
import com.galderen.movie.entity.videodetail.MovieDetailResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class MovieDetailModeImpl implements MovieDetailMode {
    @Override
    public void getMovieDetail(int movieId, int position, final MovieDetailCallback callback) {
        RequestManager.get_movie(movieId, position, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The cast assumes this request delivers a MovieDetailResult; any other subtype
                // throws ClassCastException before the callback is reached.
                MovieDetailResult result = (MovieDetailResult)baseEntity;
                handleMovieDetail(result);
            }
            public void handleMovieDetail(MovieDetailResult result){
                callback.getMovieDetailSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                // GET_MOVIE_DETAIL_TAG marks this failure as belonging to the detail request.
                callback.onFailed(errorMsg, DetailContants.GET_MOVIE_DETAIL_TAG);
            }
        });
    }

    @Override
    public void getRecommendMovies(int movieId, final MovieDetailCallback callback) {
        RequestManager.get_movie_recommend(movieId, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                MoviesResult result = (MoviesResult)baseEntity;
                handleRecommendMovies(result);
            }
            public void handleRecommendMovies(MoviesResult result){
                callback.getRecommendMoviesSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg, DetailContants.GET_RECOMMEND_DATA_TAG);
            }
        });
    }

    @Override
    public void submitAppraise(int movieId, final int state, final MovieDetailCallback callback) {
        // The request body is built here rather than by the caller. The movie and state come from
        // the arguments, and user_id is read from UserInfoGlobal at call time.
        UserAppraise appraise = new UserAppraise();
        appraise.movie_id = movieId;
        appraise.state = state;
        appraise.user_id = UserInfoGlobal.getInstance().getUserId();
        RequestManager.user_movie_like(appraise, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                ResponseEntity result = (ResponseEntity)baseEntity;
                handleAppraiseResult(result);
            }
            public void handleAppraiseResult(ResponseEntity result){
                // Only the response content is passed on. The state reported is the one the caller
                // sent, not a value taken from the response.
                callback.submitAppraiseSuccess(result.content,state);
            }
            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg, DetailContants.APPRAISE_TAG);
            }
        });
    }

    @Override
    public void submitOrDeleteFavorite(int movieId, final int state, final MovieDetailCallback callback) {
        // A state of 1 adds the movie to favorites and every other value removes it. For example,
        // state 1 calls user_movie_favorite, while state 0 or 2 both call
        // delete_user_movie_favorite.
        if (state == 1){
            RequestManager.user_movie_favorite(movieId, new ObserverCallback() {
                @Override
                public void onSuccess(BaseEntity baseEntity) {
                    ResponseEntity result = (ResponseEntity)baseEntity;
                    handleFavoriteResult(result);
                }
                public void handleFavoriteResult(ResponseEntity result){
                    // Both branches report success the same way, returning the server content and
                    // the original state. The caller can therefore tell from state whether an add
                    // or a removal finished.
                    callback.submitOrDeleteFavoriteSuccess(result.content, state);
                }
                @Override
                public void onFailed(String errorMsg) {
                    // Add and delete failures share COLLECT_TAG, so the action code alone does not
                    // say which of the two failed.
                    callback.onFailed(errorMsg, DetailContants.COLLECT_TAG);
                }
            });
        }else {
            RequestManager.delete_user_movie_favorite(movieId, new ObserverCallback() {
                @Override
                public void onSuccess(BaseEntity baseEntity) {
                    ResponseEntity result = (ResponseEntity) baseEntity;
                    handleFavoriteResult(result);
                }

                public void handleFavoriteResult(ResponseEntity result) {
                    callback.submitOrDeleteFavoriteSuccess(result.content, state);
                }

                @Override
                public void onFailed(String errorMsg) {
                    callback.onFailed(errorMsg, DetailContants.COLLECT_TAG);
                }
            });
        }
    }

    @Override
    public void getDetailCommentData(GetDetailCommentBody getDetailCommentBody, final MovieDetailCallback callback) {
        // This sends the same comment-list request as the comment model. Here, though, failures
        // reach the detail callback together with the GET_DETAIL_COMMENT action code.
        RequestManager.get_criticism_by_movie(getDetailCommentBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                DetailCommentResult result = (DetailCommentResult)baseEntity;
                handleDetailCommentResult(result);
            }
            public void handleDetailCommentResult(DetailCommentResult result){
                callback.getDetailCommentDataSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg, DetailContants.GET_DETAIL_COMMENT);
            }
        });
    }

    @Override
    public void commitAddOrDelReview(CommitAddOrDelReviewBody commitAddOrDelReviewBody, final MovieDetailCallback callback) {
        RequestManager.add_or_del_review(commitAddOrDelReviewBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The AddOrDelReviewResult is forwarded whole, and the caller reads the outcome
                // from it.
                AddOrDelReviewResult result = (AddOrDelReviewResult)baseEntity;
                handleAddOrDelReviewResult(result);
            }
            public void handleAddOrDelReviewResult(AddOrDelReviewResult result){
                callback.getAddOrDelReviewSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                // Review add and delete failures both carry the single code
                // GET_DETAIL_COMMENT_REVIEW.
                callback.onFailed(errorMsg, DetailContants.GET_DETAIL_COMMENT_REVIEW);
            }
        });
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody  commitCommentShareBody, final MovieDetailCallback callback) {
        // Records a share through add_share_record. The CommentShareResult goes to
        // getCommentShareSuccess, and failures carry GET_SHARE_TAG.
        RequestManager.add_share_record(commitCommentShareBody, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                CommentShareResult result = (CommentShareResult)baseEntity;
                handleCommentShareResult(result);
            }
            public void handleCommentShareResult(CommentShareResult result){
                callback.getCommentShareSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg, DetailContants.GET_SHARE_TAG);
            }
        });
    }

}
