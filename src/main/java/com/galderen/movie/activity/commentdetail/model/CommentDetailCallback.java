/*
 * Declares the one listener that every comment-detail request reports back to. There is a success
 * method per request kind, each taking that request's parsed result, and one failure method that
 * all of them share.
 */
package com.galderen.movie.activity.commentdetail.model;

import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.attention.AttentionResult;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadResult;
import com.galderen.movie.entity.commentdetail.CommentDetailResult;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;

/**
 * 评论回调接口
 */

public interface CommentDetailCallback {

    void getCommentDetailSuccess (CommentDetailResult commentDetailResult);
    void getCommentDetailHeadSuccess (CommentDetailHeadResult commentDetailHeadResult);
    void getAddOrDelCommentSuccess (AddOrDelCommentResult addOrDelCommentResult);
    void getCommentLikeSuccess (CommentLikeResult commentLikeResult);
    void getAttentionSuccess (AttentionResult attentionResult);
    void getCommentShareSuccess (CommentShareResult commentShareResult);
    /**
     * The model never reads flag. It returns the same int the caller passed to
     * commitAddOrDelReview, unchanged, alongside the result.
     */
    void getAddOrDelReviewSuccess(AddOrDelReviewResult addOrDelReviewResult, int flag);
    /**
     * All seven requests share this method. Code is a fixed literal chosen per request in the
     * model, not a value from the server.
     */
    void onFail(String msg, int code);
}
