/*
 * Connects the comment view to the comment model. Requests from the view are passed to a
 * DetailCommentModelImpl with this presenter as the callback. Each result or failure that comes
 * back is forwarded unchanged to the matching view method.
 */
package com.galderen.movie.activity.moviedetail.presenter;

import com.galderen.movie.activity.moviedetail.mode.DetailCommentModelImpl;
import com.galderen.movie.activity.moviedetail.mode.IDetailCommentCallback;
import com.galderen.movie.activity.moviedetail.mode.IDetailCommentModel;
import com.galderen.movie.activity.moviedetail.view.IDetailCommentView;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;

public class DetailCommentPresenterImpl implements IDetailCommentCallback, IDetailCommentPresenter {
    /**
     * The model is created in the constructor and kept for the presenter's lifetime, and every
     * request reuses it.
     */
    private IDetailCommentModel model;
    /**
     * Every outcome is forwarded to this view. It is stored without a null check, so a null view
     * fails only when the first result or failure arrives.
     */
    private IDetailCommentView view;

    public DetailCommentPresenterImpl(IDetailCommentView view ) {
        model = new DetailCommentModelImpl();
        this.view = view;
    }

    @Override
    public void getDetailCommentData(GetDetailCommentBody getDetailCommentBody) {
        // Passing this as the callback routes the response back through the success and failure
        // methods below.
        model.getDetailCommentData(getDetailCommentBody,this);
    }

    @Override
    public void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody) {
        model.addOrDelComment(getAddOrDelCommentBody,this);
    }

    @Override
    public void commentLike(GetCommentLikeBody commentLikeBody) {
        model.commentLike(commentLikeBody,this);
    }

    @Override
    public void getDetailCommentDataSuccess(DetailCommentResult result) {
        view.getDetailCommentDataSuccess(result);
    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult result) {
        view.getAddOrDelCommentSuccess(result);
    }

    @Override
    public void getCommentLikeSuccess(CommentLikeResult result) {
        view.getCommentLikeSuccess(result);
    }

    @Override
    public void onFailed(String errorMsg) {
        // Only the message reaches the view, with no sign of which of the three requests failed.
        view.onFailed(errorMsg);
    }
}
