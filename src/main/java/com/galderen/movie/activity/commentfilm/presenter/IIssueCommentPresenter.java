/*
 * Requests the comment-posting screen can make: load a movie's basic info, upload a comment
 * picture, and add or delete a comment.
 */
package com.galderen.movie.activity.commentfilm.presenter;

import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;

import okhttp3.RequestBody;

public interface IIssueCommentPresenter {

    void getBasicMovieInfo(int movieId);

    void uploadCommentPic(int commentPicType,RequestBody requestBody);

    void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody);

}
