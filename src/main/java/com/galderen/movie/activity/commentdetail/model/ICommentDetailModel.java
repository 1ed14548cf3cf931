/*
 * Lists the seven requests the comment-detail screen can make. Each takes a request body plus the
 * CommentDetailCallback that should receive the outcome, either through the matching success
 * method or through onFail. CommentDetailModelImpl implements it.
 */
package com.galderen.movie.activity.commentdetail.model;

import com.galderen.movie.entity.addordelreview.CommitAddOrDelReviewBody;
import com.galderen.movie.entity.attention.GetAttentionBody;
import com.galderen.movie.entity.commentdetail.GetCommentDetailBody;
import com.galderen.movie.entity.commentdetail.GetCommentDetailHeadBody;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;

/**
 * 评论
 */

public interface ICommentDetailModel {

    /**
     * Results arrive through callback, not as a return value.
     */
    void getCommentData(GetCommentDetailBody body, CommentDetailCallback callback);

    void getCommentDetailHeadData(GetCommentDetailHeadBody body, CommentDetailCallback callback);

    void addOrDelComment(GetAddOrDelCommentBody body, CommentDetailCallback callback);

    void commentLike(GetCommentLikeBody body, CommentDetailCallback callback);

    void attention(GetAttentionBody body, CommentDetailCallback callback);

    void commitCommentShare(CommitCommentShareBody body, CommentDetailCallback callback);

    /**
     * Flag is not sent with the body. The implementation keeps it only to pass it back with a
     * successful result.
     */
    void commitAddOrDelReview(CommitAddOrDelReviewBody body, int flag, CommentDetailCallback callback);
}
