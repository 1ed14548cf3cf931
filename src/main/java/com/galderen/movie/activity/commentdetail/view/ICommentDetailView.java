/*
 * Callbacks a presenter uses to hand comment-detail results back to the view. There is one success
 * method per request kind: detail, header, follow, like, add or delete comment, share, and add or
 * delete reply. A single onFail method covers every failure.
 */
package com.galderen.movie.activity.commentdetail.view;

import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.attention.AttentionResult;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadResult;
import com.galderen.movie.entity.commentdetail.CommentDetailResult;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;

public interface ICommentDetailView {
    void getCommentDetailSuccess(CommentDetailResult commentDetailResult);
    void getCommentDetailHeadSuccess(CommentDetailHeadResult commentDetailHeadResult);
    void getAttentionSuccess(AttentionResult attentionResult);
    void getCommentLikeSuccess(CommentLikeResult commentLikeResult);
    void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult);
    void commitCommentShareSuccess(CommentShareResult addOrDelCommentResult);
    /**
     * Besides the result, receives the int position passed along with this request.
     */
    void getAddOrDelReviewSuccess(AddOrDelReviewResult addOrDelReviewResult, int postion);
    /**
     * Shared failure callback, where the int tag tells the implementation which request failed.
     */
    void onFail(String type, int tag);
}
