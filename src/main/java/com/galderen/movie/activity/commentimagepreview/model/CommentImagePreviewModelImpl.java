/*
 * Sends like and share requests through RequestManager and passes each outcome to the callback it
 * was given. Each call wraps that callback in an ObserverCallback. On success it casts the
 * returned entity to the matching result type and forwards it. A failure from either request goes
 * to the same onFailed.
 */
package com.galderen.movie.activity.commentimagepreview.model;

import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class CommentImagePreviewModelImpl implements ICommentImagePreviewModel {

    @Override
    public void commentLike(GetCommentLikeBody body, final CommentImagePreviewCallback callback) {

        RequestManager.like_criticism(body, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity entity) {

                // The cast expects like_criticism to deliver a CommentLikeResult, and any other
                // entity type would throw ClassCastException here.
                notifyCommentLikeSuccess((CommentLikeResult) entity);
            }

            @Override
            public void onFailed(String message) {

                callback.onFailed(message);
            }

            // This helper is declared inside the anonymous class, so only onSuccess above can
            // reach it.
            public void notifyCommentLikeSuccess(CommentLikeResult result) {

                callback.getCommentLikeSuccess(result);
            }
        });
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody body, final CommentImagePreviewCallback callback) {

        RequestManager.add_share_record(body, new ObserverCallback() {

            @Override
            public void onSuccess(BaseEntity entity) {

                // The cast expects add_share_record to deliver a CommentShareResult.
                notifyCommentShareSuccess((CommentShareResult) entity);
            }

            @Override
            public void onFailed(String message) {

                // Share failures use the same onFailed as like failures.
                callback.onFailed(message);
            }

            public void notifyCommentShareSuccess(CommentShareResult result) {

                callback.getCommentShareSuccess(result);
            }
        });
    }
}
