/*
 * Builds chat messages and sends them to the server for the notice screens. getInstance hands out
 * one shared controller, and createSender returns a Sender that does the work. A Sender can build
 * a local text message or a local system message; both stamp the logged-in user as sender without
 * any network call. sendMessage posts through RequestManager and relays the outcome to an optional
 * listener. The built ChatMessage and the sendMessage call are separate, so the caller decides
 * what to send and which ids to pass.
 */
package com.galderen.movie.notice.control;

import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.network.ObserverCallback;
import com.galderen.movie.network.RequestManager;
import com.galderen.movie.utils.singleton.LoginUserManager;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.notice.bean.ChatMessage;
import com.galderen.vcinemalibrary.notice.bean.ChatMessageBody;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;
import com.galderen.vcinemalibrary.notice.bean.SendMessageResult;

/**
 * 聊天信息接口，收信、发信相关接口
 */
public class ChatMessageController {

    /**
     * Filled on the first getInstance call and reused for every later call.
     */
    private static ChatMessageController instance;

    private ChatMessageController(){}

    public static ChatMessageController getInstance(){
        if(null == instance){
            instance = new ChatMessageController();
        }
        return instance;
    }

    /**
     * 创建发信者
     */
    public Sender createSender(){
        // Each call returns a new Sender; a Sender keeps no fields, so instances are
        // interchangeable.
        return new Sender();
    }

    public static class Sender {

        /**
         * 生成本地消息信息
         */
        public final ChatMessage createLocalMessage(String content, ChatUser receiveUser){
            // Built only in memory for showing in the chat list; nothing here sends it.
            ChatMessage localMessage = new ChatMessage();
            /* 设置消息内容 */
            ChatMessageBody body = new ChatMessageBody();
            body.setResourceContent(content);
            // The resource type is fixed to TEXT; neither builder sets any other type.
            body.setResourceType("TEXT");
            localMessage.setContent(body);
            /* 设置接收者 */
            localMessage.setReceiveUser(receiveUser);
            /* 设置当前用户为发送者 */
            localMessage.setSendUser(createCurrentChatUser());
            return localMessage;
        }

        /**
         * 系统消息
         */
        public final ChatMessage createLocalSystemMessage(String content){
            // Same body as createLocalMessage, but the receiver is left null, which is what sets a
            // system message apart here.
            ChatMessage localSystemMessage = new ChatMessage();
            /* 设置消息内容 */
            ChatMessageBody body = new ChatMessageBody();
            body.setResourceContent(content);
            body.setResourceType("TEXT");
            localSystemMessage.setContent(body);
            /* 设置接收者 */
            localSystemMessage.setReceiveUser(null);
            /* 设置当前用户为发送者 */
            localSystemMessage.setSendUser(createCurrentChatUser());
            return localSystemMessage;
        }

        /**
         * 生成当前登录用户ChatUser信息
         */
        private ChatUser createCurrentChatUser(){
            // Reads the login user on every call, so each message reflects the user logged in at
            // that moment; it needs a logged-in user, because userInfo fields are read with no
            // null check.
            UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
            ChatUser chatUserI = new ChatUser();
            chatUserI.setUser_id(userInfo.user_id);
            chatUserI.setUser_gender(userInfo.user_gender);
            chatUserI.setUser_nickname(userInfo.user_nickname);
            chatUserI.setUser_phone(userInfo.user_phone);
            chatUserI.setUser_photo(userInfo.user_photo);
            chatUserI.setUser_seed_int(userInfo.getUser_seed_int());
            return chatUserI;
        }

        /**
         * 发送信息
         */
        public final void sendMessage(int sendUserId, int receiveUserId, String receiveUserRole, String content, int messageID, final OnSendMessageResultListener listener){
            // The ids, role and content go straight to RequestManager.send_message; the
            // ChatMessage built above is not used here. The listener may be null, in which case
            // both outcomes are dropped.
            RequestManager.send_message(sendUserId, receiveUserId, receiveUserRole, content, messageID, new ObserverCallback(){

                @Override
                public void onSuccess(BaseEntity result) {
                    // The cast assumes the callback for this request delivers a SendMessageResult;
                    // any other BaseEntity would throw here.
                    handleResult((SendMessageResult) result);
                }

                public void handleResult(SendMessageResult result) {
                    if(null != listener){
                        listener.success(result);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if(null != listener){
                        listener.fail(msg);
                    }
                }
            });
        }

        /**
         * Gets either the parsed server result on success or the failure text from the callback,
         * never both for one send.
         */
        public interface OnSendMessageResultListener {
            public void success(SendMessageResult sendMessageResult);
            public void fail(String errorInfo);
        }
    }

}
