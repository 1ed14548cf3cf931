/*
 * Declares the comment requests the model can send. Each takes a request body and a callback that
 * later receives the matching success result or a failure message.
 */
package com.galderen.movie.activity.moviedetail.mode;

import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;

/** 关于视频详情的评论信息
 */
public interface IDetailCommentModel {

    void getDetailCommentData(GetDetailCommentBody getDetailCommentBody, IDetailCommentCallback callback);

    void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody, IDetailCommentCallback callback);

    void commentLike(GetCommentLikeBody  commentLikeBody, IDetailCommentCallback callback);
}
