/*
 * Sits between the comment-detail view and the model. The ICommentDetailPresenter methods start
 * requests by handing the body to the model, with this presenter as the callback. The
 * CommentDetailCallback methods pass each result straight to the view. Nothing is transformed,
 * cached or filtered, so the view receives exactly what the model delivered, including the failure
 * code. Each presenter creates its own model and is bound to one view for its lifetime.
 */
package com.galderen.movie.activity.commentdetail.presenter;

import com.galderen.movie.activity.commentdetail.model.CommentDetailCallback;
import com.galderen.movie.activity.commentdetail.model.CommentDetailModelImpl;
import com.galderen.movie.activity.commentdetail.model.ICommentDetailModel;
import com.galderen.movie.activity.commentdetail.view.ICommentDetailView;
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

/**
 * 评论P
 */

public class CommentDetailPresenterImpl implements CommentDetailCallback,
        ICommentDetailPresenter {

    /**
     * Created in the constructor and never replaced, so all requests from this presenter use one
     * instance.
     */
    private ICommentDetailModel model;
    /**
     * Set once in the constructor, with no method that clears it. Every later result is delivered
     * to this view.
     */
    private ICommentDetailView view;

    public CommentDetailPresenterImpl(ICommentDetailView view) {
        this.view = view;
        // Concrete implementation chosen here rather than passed in, so a different model requires
        // changing this line.
        model = new CommentDetailModelImpl();
    }

    @Override
    public void getCommentDetailSuccess(CommentDetailResult commentDetailResult) {
        view.getCommentDetailSuccess(commentDetailResult);
    }

    @Override
    public void getCommentDetailHeadSuccess(CommentDetailHeadResult commentDetailHeadResult) {
        view.getCommentDetailHeadSuccess(commentDetailHeadResult);
    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult) {
        view.getAddOrDelCommentSuccess(addOrDelCommentResult);
    }

    @Override
    public void getCommentLikeSuccess(CommentLikeResult commentLikeResult) {
        view.getCommentLikeSuccess(commentLikeResult);
    }

    @Override
    public void getAttentionSuccess(AttentionResult attentionResult) {
        view.getAttentionSuccess(attentionResult);
    }

    @Override
    public void getCommentShareSuccess(CommentShareResult commentShareResult) {
        // This is the only callback forwarded to a view method of a different name: share success
        // maps to commitCommentShareSuccess.
        view.commitCommentShareSuccess(commentShareResult);
    }

    @Override
    public void getAddOrDelReviewSuccess(AddOrDelReviewResult addOrDelReviewResult, int flag) {
        // Flag reaches the view exactly as it was given to commitAddOrDelReview.
        view.getAddOrDelReviewSuccess(addOrDelReviewResult, flag);
    }

    @Override
    public void onFail(String msg, int code) {
        // Failures from all requests end here. The code (8, 0 or 3, depending on the request)
        // passes through unchanged.
        view.onFail(msg, code);
    }

    @Override
    public void getCommentDetail(GetCommentDetailBody body) {
        // Passing this makes the presenter the callback, so the result returns to
        // getCommentDetailSuccess or onFail above.
        model.getCommentData(body, this);
    }

    @Override
    public void getCommentDetailHead(GetCommentDetailHeadBody body) {
        model.getCommentDetailHeadData(body, this);
    }

    @Override
    public void addOrDelComment(GetAddOrDelCommentBody body) {
        model.addOrDelComment(body, this);
    }

    @Override
    public void commentLike(GetCommentLikeBody body) {
        model.commentLike(body, this);
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody body) {
        model.commitCommentShare(body, this);
    }

    @Override
    public void attention(GetAttentionBody body) {
        model.attention(body, this);
    }

    @Override
    public void commitAddOrDelReview(CommitAddOrDelReviewBody body, int flag) {
        // Flag travels to the model and back unchanged, and comes out in getAddOrDelReviewSuccess
        // on success.
        model.commitAddOrDelReview(body, flag, this);
    }
}
