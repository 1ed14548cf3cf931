/*
 * Callbacks the comment-posting screen implements to receive results: basic movie info, an
 * uploaded comment picture, the add-or-delete outcome, and a failure message tagged with an
 * initiativeType code.
 */
package com.galderen.movie.activity.commentfilm.view;

import com.galderen.movie.entity.issuecomment.BasicMovieInfoResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.IssueCommentPicResult;

/**
 * 功能描述: 留言页面
 */

public interface IIssueCommentView {

    void getBasicMovieInfoSuccess(BasicMovieInfoResult basicMovieInfoResult);

    void getAddCommentPic(IssueCommentPicResult issueCommentPicResult);

    void getAddOrDelCommentSuccess(AddOrDelCommentResult addOrDelCommentResult);

    void onFailed(String msg, int initiativeType);

}
