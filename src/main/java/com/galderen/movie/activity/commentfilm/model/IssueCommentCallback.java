/*
 * Receives the results of the IIssueCommentModel requests: one success method per request, plus a
 * shared onFailed whose errorFlag carries a tag constant identifying which request failed.
 */
package com.galderen.movie.activity.commentfilm.model;

import com.galderen.movie.entity.issuecomment.BasicMovieInfoResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.IssueCommentPicResult;

public interface IssueCommentCallback {
    void getAddCommentPic(IssueCommentPicResult issueCommentPicResult);
    void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult);
    void onFailed(String errorMessage, int errorFlag);

    void getBasicMovieInfoSuccess(BasicMovieInfoResult basicMovieInfoResult);
}
