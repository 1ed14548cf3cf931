/*
 * Sends the three comment requests of the movie detail screen through RequestManager and reports
 * each outcome to an IDetailCommentCallback. The three requests fetch a movie's comments, add or
 * delete a comment, and like a comment. Each method gives RequestManager a new anonymous
 * ObserverCallback. That observer casts the delivered BaseEntity to the result type of its request
 * and passes the result on. Failures go to the callback's single onFailed with only the message.
 * The class holds no fields, so its methods can be called in any order.
 */
package com.galderen.movie.activity.moviedetail.mode;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.DetailCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.entity.videodetail.GetDetailCommentBody;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

/** 视频评论信息
 */
public class DetailCommentModelImpl implements IDetailCommentModel{

    @Override
    public void getDetailCommentData(GetDetailCommentBody detailcommentBody, final IDetailCommentCallback callback) {
        RequestManager.get_criticism_by_movie(detailcommentBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The cast assumes this request delivers a DetailCommentResult; any other
                // BaseEntity subtype would throw ClassCastException here, before the callback is
                // reached.
                DetailCommentResult result = (DetailCommentResult)baseEntity;
                handleDetailCommentResult(result);
            }
            // Only onSuccess can reach this helper, because the anonymous class's own extra
            // methods are not visible through the ObserverCallback type.
            public void handleDetailCommentResult(DetailCommentResult result){
                callback.getDetailCommentDataSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    @Override
    public void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody, final IDetailCommentCallback callback) {
        RequestManager.add_or_del_content(getAddOrDelCommentBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity baseEntity) {
                // The same cast rule applies here, with AddOrDelCommentResult as the expected
                // type.
                AddOrDelCommentResult result = (AddOrDelCommentResult)baseEntity;
                handleAddOrDelCommentResult(result);
            }
            public void handleAddOrDelCommentResult(AddOrDelCommentResult result){
                callback.getAddOrDelCommentSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                // Failures from all three requests share this message-only path, so the callback
                // cannot tell which request failed.
                callback.onFailed(errorMsg);
            }
        });
    }

    @Override
    public void commentLike(GetCommentLikeBody  commentLikeBody, final IDetailCommentCallback callback) {
        RequestManager.like_criticism(commentLikeBody, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                CommentLikeResult result = (CommentLikeResult)baseEntity;
                handleCommentLikeResult(result);
            }
            public void handleCommentLikeResult(CommentLikeResult result){
                callback.getCommentLikeSuccess(result);
            }
            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }
}
