/*
 * Sits between an ICommentView and a CommentModelImpl. The view calls the four request methods,
 * which hand the body to the model with this presenter as the callback. The callback methods then
 * pass each result or failure straight on to the view. The view is fixed at construction and the
 * model is created here, so each presenter owns its own model and reports to one view.
 */
package com.galderen.movie.activity.main.fragment.comment.presenter;

import com.galderen.movie.activity.main.fragment.comment.model.CommentCallback;
import com.galderen.movie.activity.main.fragment.comment.model.CommentModelImpl;
import com.galderen.movie.activity.main.fragment.comment.model.ICommentModel;
import com.galderen.movie.activity.main.fragment.comment.view.ICommentView;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.lobbylist.GetLobbyListBody;
import com.galderen.movie.entity.lobbylist.LobbyListResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;

public class CommentPresenterImpl implements CommentCallback, ICommentPresenter {

    /**
     * Target of every forwarded result and failure; it is set once in the constructor.
     */
    private ICommentView view;
    private ICommentModel model;

    public CommentPresenterImpl(ICommentView view) {
        this.view = view;
        model = new CommentModelImpl();
    }

    @Override
    public void getLobbyListSuccess(LobbyListResult result) {
        view.getLobbyListSuccess(result);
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
    public void getCommentShareSuccess(CommentShareResult result) {
        // The share result goes to commitCommentShareSuccess, the one view method whose name
        // differs from the callback's.
        view.commitCommentShareSuccess(result);
    }

    @Override
    public void onFailed(String msg, int method) {
        // The tag is passed through unchanged, so the view can react differently to each failed
        // request.
        view.onFailed(msg, method);
    }

    @Override
    public void getLobbyList(GetLobbyListBody getLobbyListBody) {
        // Passing this makes the presenter the model's callback, closing the loop from view to
        // model and back.
        model.getLobbyList(getLobbyListBody, this);
    }


    @Override
    public void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody) {
        model.addOrDelComment(getAddOrDelCommentBody, this);
    }

    @Override
    public void commentLike(GetCommentLikeBody commentLikeBody) {
        model.commentLike(commentLikeBody, this);
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody commitCommentShareBody) {
        model.commitCommentShare(commitCommentShareBody, this);
    }

}
