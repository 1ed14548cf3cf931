/*
 * Presenter for the comment-posting screen that hands each request from the view to an
 * IssueCommentModelImpl, passing itself as the callback, and relays each callback result unchanged
 * to the view. Requests flow view to presenter to model for getBasicMovieInfo, uploadCommentPic
 * and addOrDelComment. Results flow back model to presenter to view through the success methods
 * and onFailed. The view and the model are held for the presenter's whole lifetime, and the model
 * is built in the constructor, so it exists before any request is made.
 */
package com.galderen.movie.activity.commentfilm.presenter;

import com.galderen.movie.activity.commentfilm.model.IIssueCommentModel;
import com.galderen.movie.activity.commentfilm.model.IssueCommentCallback;
import com.galderen.movie.activity.commentfilm.model.IssueCommentModelImpl;
import com.galderen.movie.activity.commentfilm.view.IIssueCommentView;
import com.galderen.movie.entity.issuecomment.BasicMovieInfoResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.IssueCommentPicResult;

import okhttp3.RequestBody;

public class IssueCommentPresenterImpl implements IssueCommentCallback,IIssueCommentPresenter{

    private IIssueCommentView iView;
    private IIssueCommentModel iModel;

    /**
     * The view given here receives every relayed result, so it must be non-null before any request
     * is started.
     */
    public IssueCommentPresenterImpl(IIssueCommentView iView){
        this.iView = iView;
        iModel = new IssueCommentModelImpl();
    }

    @Override
    public void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult) {
        iView.getAddOrDelCommentSuccess(addOrDelCommentResult);
    }

    @Override
    public void onFailed(String msg, int initiativeType) {
        iView.onFailed(msg,initiativeType);
    }

    @Override
    public void getAddCommentPic(IssueCommentPicResult issueCommentPicResult) {
        iView.getAddCommentPic(issueCommentPicResult);
    }

    @Override
    public void getBasicMovieInfoSuccess(BasicMovieInfoResult basicMovieInfoResult) {
        iView.getBasicMovieInfoSuccess(basicMovieInfoResult);
    }

    @Override
    public void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody) {
        // The presenter passes itself as the callback, so the model's answer comes back through
        // getAddOrDelCommentSuccess or onFailed above.
        iModel.addOrDelComment(getAddOrDelCommentBody,this);
    }

    @Override
    public void uploadCommentPic(int commentPicType,RequestBody requestBody) {
        iModel.uploadCommentPic(commentPicType,requestBody,this);
    }

    @Override
    public void getBasicMovieInfo(int movieId) {
        iModel.getBasicMovieInfo(movieId,this);
    }
}
