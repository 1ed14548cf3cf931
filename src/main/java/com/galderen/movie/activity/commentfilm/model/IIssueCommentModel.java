/*
 * Declares the requests behind issuing a comment: adding or deleting it, uploading a picture, and
 * fetching basic film info. Each answers through IssueCommentCallback.
 */
package com.galderen.movie.activity.commentfilm.model;

import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;

import okhttp3.RequestBody;

public interface IIssueCommentModel {
    void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody, IssueCommentCallback callback);
    void uploadCommentPic(int movieId, RequestBody body, IssueCommentCallback callback);
    void getBasicMovieInfo(int movieId, IssueCommentCallback callback);
}
