/*
 * Defines the requests a comment-detail view may start. Each takes only a body, because the
 * implementation supplies itself to the model as the result callback. Results reach the view
 * through its own success and onFail methods, not as return values.
 */
package com.galderen.movie.activity.commentdetail.presenter;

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

public interface ICommentDetailPresenter {
    void getCommentDetail(GetCommentDetailBody body);
    void getCommentDetailHead(GetCommentDetailHeadBody body);
    void addOrDelComment(GetAddOrDelCommentBody body);
    void commentLike(GetCommentLikeBody body);
    void commitCommentShare(CommitCommentShareBody body);
    void attention(GetAttentionBody body);
    /**
     * Flag is not part of the request. It returns to the view with a successful result.
     */
    void commitAddOrDelReview(CommitAddOrDelReviewBody body, int flag);
}
