/*
 * Implements the comment model by handing each request to RequestManager with an ObserverCallback
 * adapter. Each adapter forwards a successful result to the matching IssueCommentCallback method.
 * It turns a failure message into onFailed with a fixed IssueCommentConstants tag, so one failure
 * handler can tell the three requests apart. No state is kept between calls; every call builds its
 * own adapter around the callback it is given.
 */
package com.galderen.movie.activity.commentfilm.model;

import com.galderen.movie.activity.commentfilm.IssueCommentConstants;
import com.galderen.movie.entity.issuecomment.BasicMovieInfoResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.IssueCommentPicResult;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;

import okhttp3.RequestBody;

public class IssueCommentModelImpl implements IIssueCommentModel {

    @Override
    public void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody, final IssueCommentCallback callback) {
        // Success passes through handleAddOrDelComment to getAddOrDelCommentSuccess unchanged.
        ObserverCallback<AddOrDelCommentResult> addOrDelCommentCallback = new ObserverCallback<AddOrDelCommentResult>() {
            @Override
            public void onSuccess(AddOrDelCommentResult addOrDelCommentResult) {
                handleAddOrDelComment(addOrDelCommentResult);
            }
            public void handleAddOrDelComment(AddOrDelCommentResult result){
                callback.getAddOrDelCommentSuccess(result);
            }

            @Override
            public void onFailed(String errorMessage) {
                // Failures are tagged GET_COMMENT_CONTENT_TAG, separating them from picture-upload
                // and film-info failures.
                callback.onFailed(errorMessage , IssueCommentConstants.GET_COMMENT_CONTENT_TAG);
            }
        };
        RequestManager.add_or_del_content(getAddOrDelCommentBody,addOrDelCommentCallback);
    }

    /**
     * The int argument is passed to upload_comment_pic unchanged, alongside the request body.
     */
    @Override
    public void uploadCommentPic(int index, RequestBody body, final IssueCommentCallback callback) {
        ObserverCallback<IssueCommentPicResult> issueCommentPicCallback = new ObserverCallback<IssueCommentPicResult>() {
            @Override
            public void onSuccess(IssueCommentPicResult issueCommentPicResult) {
                handleCommentPic(issueCommentPicResult);
            }

            public void handleCommentPic(IssueCommentPicResult issueCommentPicResult) {
                callback.getAddCommentPic(issueCommentPicResult);
            }

            @Override
            public void onFailed(String errorMessage) {
                // Upload failures carry GET_COMMENT_PIC_TAG.
                callback.onFailed(errorMessage , IssueCommentConstants.GET_COMMENT_PIC_TAG);
            }

        };
        RequestManager.upload_comment_pic(index, body, issueCommentPicCallback );
    }

    @Override
    public void getBasicMovieInfo(int movieId, final IssueCommentCallback callback) {
        ObserverCallback<BasicMovieInfoResult> basicMovieInfoCallback = new ObserverCallback<BasicMovieInfoResult>() {
            @Override
            public void onSuccess(BasicMovieInfoResult basicMovieResult) {
                handleBasicMovieInfo(basicMovieResult);
            }
            public void handleBasicMovieInfo(BasicMovieInfoResult basicMovieResult){
                callback.getBasicMovieInfoSuccess(basicMovieResult);
            }
            @Override
            public void onFailed(String errorMessage) {
                // Film-info failures carry GET_BASE_DETAIL_TAG, so the shared onFailed can route
                // them.
                callback.onFailed(errorMessage, IssueCommentConstants.GET_BASE_DETAIL_TAG);
            }
        };
        RequestManager.get_basic_movie_info(movieId, basicMovieInfoCallback);
    }
}
