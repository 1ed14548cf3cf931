/*
 * Sends each comment-detail request through RequestManager and turns the outcome into a call on
 * the CommentDetailCallback supplied with that request. Every method has the same shape: it passes
 * an anonymous ObserverCallback for the result type. That observer's onSuccess forwards the entity
 * through a small deliver helper, and its onFailed forwards the message with a fixed int code. The
 * class holds no fields. The callback, and for reviews the flag, are captured by each anonymous
 * observer, so a result always goes to the callback given with its own request.
 */
package com.galderen.movie.activity.commentdetail.model;

import com.galderen.movie.entity.addordelreview.AddOrDelReviewResult;
import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.attention.AttentionResult;
import com.galderen.movie.entity.attention.GetAttentionBody;
import com.galderen.movie.entity.commentdetail.CommentDetailHeadResult;
import com.galderen.movie.entity.commentdetail.CommentDetailResult;
import com.galderen.movie.entity.commentdetail.GetCommentDetailBody;
import com.galderen.movie.entity.commentdetail.GetCommentDetailHeadBody;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;

/**
 * 评论
 */

public class CommentDetailModelImpl implements ICommentDetailModel {
    @Override
    public void getCommentData(GetCommentDetailBody body, CommentDetailCallback callback) {
        // On failure the comment detail list reports code 8. The add/delete comment, like and
        // share requests use the same code.
        RequestManager.get_criticism_detail(body, new ObserverCallback<CommentDetailResult>() {
            @Override
            public void onSuccess(CommentDetailResult entity) {
                deliverCommentDetail(entity);
            }

            // A plain method of the anonymous class, not an override of ObserverCallback.
            // onSuccess is its only caller, so changing it affects only this observer.
            public void deliverCommentDetail(CommentDetailResult entity){
                callback.getCommentDetailSuccess(entity);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFail(msg, 8);
            }
        });
    }

    @Override
    public void getCommentDetailHeadData(GetCommentDetailHeadBody body, CommentDetailCallback callback) {
        // Loads the head part of the detail by comment id. Its failure code is 0, which only the
        // review request also uses.
        RequestManager.get_comment_by_comment_id(body, new ObserverCallback<CommentDetailHeadResult>() {
            @Override
            public void onSuccess(CommentDetailHeadResult entity) {
                deliverCommentDetailHead(entity);
            }

            public void deliverCommentDetailHead(CommentDetailHeadResult entity){
                callback.getCommentDetailHeadSuccess(entity);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFail(msg, 0);
            }
        });
    }

    @Override
    public void addOrDelComment(GetAddOrDelCommentBody body, CommentDetailCallback callback) {
        // Adds or deletes a comment. Success goes to getAddOrDelCommentSuccess, and failure
        // reports code 8.
        RequestManager.add_or_del_content(body, new ObserverCallback<AddOrDelCommentResult>() {
            @Override
            public void onSuccess(AddOrDelCommentResult entity) {
                deliverAddOrDelComment(entity);
            }

            public void deliverAddOrDelComment(AddOrDelCommentResult entity){
                callback.getAddOrDelCommentSuccess(entity);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFail(msg, 8);
            }
        });
    }

    @Override
    public void commentLike(GetCommentLikeBody body, CommentDetailCallback callback) {
        // Likes a criticism. Failure uses code 8, like three other requests, so the code alone
        // cannot distinguish a failed like from those.
        RequestManager.like_criticism(body, new ObserverCallback<CommentLikeResult>() {
            @Override
            public void onSuccess(CommentLikeResult entity) {
                deliverCommentLike(entity);
            }

            public void deliverCommentLike(CommentLikeResult entity){
                callback.getCommentLikeSuccess(entity);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFail(msg,8);
            }
        });
    }

    @Override
    public void attention(GetAttentionBody body, CommentDetailCallback callback) {
        // Commits or cancels a follow.
        RequestManager.commit_or_cancel_follow(body, new ObserverCallback<AttentionResult>() {
            @Override
            public void onSuccess(AttentionResult entity) {
                deliverAttention(entity);
            }

            public void deliverAttention(AttentionResult entity){
                callback.getAttentionSuccess(entity);
            }

            @Override
            public void onFailed(String msg) {
                // Attention is the only request whose failure reports code 3.
                callback.onFail(msg, 3);
            }
        });
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody body, CommentDetailCallback callback) {
        // Records a share. Success reaches the presenter's getCommentShareSuccess.
        RequestManager.add_share_record(body, new ObserverCallback<CommentShareResult>() {
            @Override
            public void onSuccess(CommentShareResult entity) {
                deliverCommentShare(entity);
            }

            public void deliverCommentShare(CommentShareResult entity){
                callback.getCommentShareSuccess(entity);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFail(msg, 8);
            }
        });
    }

    @Override
    public void commitAddOrDelReview(CommitAddOrDelReviewBody body, final int flag, CommentDetailCallback callback) {
        // Flag is declared final so the anonymous observer can capture it. It is not part of the
        // request body.
        RequestManager.add_or_del_review(body, new ObserverCallback<AddOrDelReviewResult>() {
            @Override
            public void onSuccess(AddOrDelReviewResult entity) {
                deliverAddOrDelReview(entity);
            }

            public void deliverAddOrDelReview(AddOrDelReviewResult entity){
                // The flag is echoed back unchanged. For example, a flag of 1 passed in arrives as
                // 1 in getAddOrDelReviewSuccess.
                callback.getAddOrDelReviewSuccess(entity, flag);
            }

            @Override
            public void onFailed(String msg) {
                // On failure only code 0 is reported, and the flag is dropped.
                callback.onFail(msg, 0);
            }
        });
    }
}
