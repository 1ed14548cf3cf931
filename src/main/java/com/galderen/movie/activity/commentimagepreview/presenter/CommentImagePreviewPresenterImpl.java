/*
 * Connects the view to the model. Requests are passed to a CommentImagePreviewModelImpl with the
 * presenter itself as the callback, and results return through the callback methods to the view.
 * Each presenter creates its own model in the constructor and keeps the view for its whole life.
 */
package com.galderen.movie.activity.commentimagepreview.presenter;

import com.galderen.movie.activity.commentimagepreview.model.CommentImagePreviewCallback;
import com.galderen.movie.activity.commentimagepreview.model.CommentImagePreviewModelImpl;
import com.galderen.movie.activity.commentimagepreview.model.ICommentImagePreviewModel;
import com.galderen.movie.activity.commentimagepreview.view.ICommentImagePreviewView;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;

public class CommentImagePreviewPresenterImpl implements CommentImagePreviewCallback, ICommentImagePreviewPresenter {

    private ICommentImagePreviewModel model;

    private ICommentImagePreviewView view;

    public CommentImagePreviewPresenterImpl(ICommentImagePreviewView view) {
        this.view = view;
        this.model = new CommentImagePreviewModelImpl();
    }

    @Override
    public void commentLike(GetCommentLikeBody body) {
        // Passing this means the like result and any failure both come back to this presenter's
        // callback methods.
        model.commentLike(body, this);
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody body) {
        model.commitCommentShare(body, this);
    }

    @Override
    public void getCommentLikeSuccess(CommentLikeResult result) {
        view.getCommentLikeSuccess(result);
    }

    @Override
    public void getCommentShareSuccess(CommentShareResult result) {

    }

    /**
     * Like and share failures both arrive here as a bare message, so this call alone does not tell
     * the view which request failed.
     */
    @Override
    public void onFailed(String message) {
        view.onFailed(message);
    }
}
