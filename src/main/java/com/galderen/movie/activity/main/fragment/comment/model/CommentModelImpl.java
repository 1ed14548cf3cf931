/*
 * Turns each comment request into a network call through RequestManager and passes the outcome to
 * a CommentCallback. Each method builds an anonymous ObserverCallback. On success it casts the
 * BaseEntity to that request's result type and forwards it to the matching success method. On
 * failure it forwards the message with a LobbyCommentResultTag constant, which tells the caller
 * which of the four requests failed. No state is kept between calls, so the callback passed in is
 * the only link back to the caller.
 */
package com.galderen.movie.activity.main.fragment.comment.model;

import com.galderen.movie.activity.main.fragment.comment.LobbyCommentResultTag;
import com.galderen.movie.entity.commentlike.CommentLikeResult;
import com.galderen.movie.entity.commentlike.GetCommentLikeBody;
import com.galderen.movie.entity.commentshare.CommentShareResult;
import com.galderen.movie.entity.commentshare.CommitCommentShareBody;
import com.galderen.movie.entity.lobbylist.GetLobbyListBody;
import com.galderen.movie.entity.lobbylist.LobbyListResult;
import com.galderen.movie.entity.videodetail.AddOrDelCommentResult;
import com.galderen.movie.entity.videodetail.GetAddOrDelCommentBody;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.vcinemalibrary.base.BaseEntity;

public class CommentModelImpl implements ICommentModel {

    @Override
    public void getLobbyList(GetLobbyListBody getLobbyListBody, final CommentCallback callback) {
        // The observer captures the callback, so the callback must stay valid until the request
        // answers. The cast below assumes this request yields a LobbyListResult; any other type
        // throws a ClassCastException inside onSuccess.
        RequestManager.get_lobby_list_by_tab(getLobbyListBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                dispatchLobbyListResult((LobbyListResult) result);
            }

            public void dispatchLobbyListResult(LobbyListResult result) {
                callback.getLobbyListSuccess(result);
            }

            @Override
            public void onFailed(String msg) {
                // The tag lets the shared onFailed handler tell a failed lobby-list load apart
                // from the other three requests.
                callback.onFailed(msg, LobbyCommentResultTag.GET_LOBBY_DATA_TAG);
            }
        });

    }

    @Override
    public void addOrDelComment(GetAddOrDelCommentBody getAddOrDelCommentBody, final CommentCallback callback) {
        // Adding and deleting go through this single request, and success and failure are reported
        // the same way whichever one the body asks for. A failure carries the comment-content tag.
        RequestManager.add_or_del_content(getAddOrDelCommentBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                dispatchAddOrDelResult((AddOrDelCommentResult) result);
            }

            public void dispatchAddOrDelResult(AddOrDelCommentResult result) {
                callback.getAddOrDelCommentSuccess(result);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg, LobbyCommentResultTag.GET_LOBBY_COMMENT_CONTENT_TAG);
            }
        });
    }

    @Override
    public void commentLike(GetCommentLikeBody body, final CommentCallback callback) {
        // Like results reach getCommentLikeSuccess, and failures carry the comment-like tag.
        RequestManager.like_criticism(body, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                dispatchCommentLikeResult((CommentLikeResult) result);
            }

            public void dispatchCommentLikeResult(CommentLikeResult result) {
                callback.getCommentLikeSuccess(result);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg, LobbyCommentResultTag.GET_LOBBY_COMMENT_LIKE);
            }
        });
    }

    @Override
    public void commitCommentShare(CommitCommentShareBody commitCommentShareBody, final CommentCallback callback) {
        // Share records reach getCommentShareSuccess, and failures carry the comment-share tag.
        RequestManager.add_share_record(commitCommentShareBody, new ObserverCallback() {
            @Override
            public void onSuccess(BaseEntity result) {
                dispatchCommentShareResult((CommentShareResult) result);
            }

            public void dispatchCommentShareResult(CommentShareResult result) {
                callback.getCommentShareSuccess(result);
            }

            @Override
            public void onFailed(String msg) {
                callback.onFailed(msg, LobbyCommentResultTag.GET_LOBBY_COMMENT_SHARE);
            }
        });
    }
}
