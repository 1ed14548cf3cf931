/*
 * Connects ICommentChooseMovieView to the model. A view request goes to
 * CommentChooseMovieModelImpl with this presenter as callback, and success or failure is forwarded
 * unchanged to the view.
 */
package com.galderen.movie.activity.commentchoosemovie.presenter;

import com.galderen.movie.activity.commentchoosemovie.model.CommentChooseMovieCallback;
import com.galderen.movie.activity.commentchoosemovie.model.CommentChooseMovieModelImpl;
import com.galderen.movie.activity.commentchoosemovie.model.ICommentChooseMovieModel;
import com.galderen.movie.activity.commentchoosemovie.view.ICommentChooseMovieView;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieResult;

/**
 * 描述：评论时搜索影片的内容
 */
public class CommentChooseMoviePresenterImpl implements CommentChooseMovieCallback, ICommentChooseMoviePresenter {

    private ICommentChooseMovieView view;
    private ICommentChooseMovieModel model;

    public CommentChooseMoviePresenterImpl(ICommentChooseMovieView view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter owns its own model
        // instance.
        model = new CommentChooseMovieModelImpl();
    }

    @Override
    public void getCommentChooseMovieSuccess(CommentChooseMovieResult result) {
        view.getCommentChooseMovieSuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        view.onFailed(msg);
    }

    @Override
    public void getCommentChooseMovie(int movieType, String mtime, int direction, int pageSize) {
        // Passing this as the callback means results come back through
        // getCommentChooseMovieSuccess and onFailed above.
        model.getCommentChooseMovie(movieType, mtime, direction, pageSize, this);
    }

}
