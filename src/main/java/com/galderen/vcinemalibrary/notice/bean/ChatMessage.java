/*
 * A chat row for a multi-type list. getItemType works out the row kind by comparing the receiver
 * with the current user. getMessageStatus works out the state from the flags in a fixed priority
 * order. Both getters override the stored itemType and messageStatus, so setItemType and
 * setMessageStatus take effect only when no other rule applies.
 */
package com.galderen.vcinemalibrary.notice.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galderen.vcinemalibrary.base.BaseEntity;
import com.galderen.vcinemalibrary.utils.UserInfoGlobal;

public class ChatMessage extends BaseEntity implements MultiItemEntity {

    /**
     * These codes are returned by getMessageStatus. Code 3 (read) outranks all the others.
     */
    public static final int CHAT_MESSAGE_IS_SENDING = 0;
    public static final int CHAT_MESSAGE_IS_SEND_SUCCESS = 1;
    public static final int CHAT_MESSAGE_IS_SEND_FAIL = 2;
    public static final int CHAT_MESSAGE_IS_READ = 3;

    /**
     * Row types for messages that have no receiver.
     */
    public static final int CHAT_ROW_TYPE_SYSTEM_TEXT_MSG = -100;//系统通知
    public static final int CHAT_ROW_TYPE_SYSTEM_TEXT_NORMAL_MSG = -101;//系统通知

    /**
     * -1 means the current user is the receiver (incoming). 1 means anyone else is the receiver.
     */
    public static final int CHAT_ROW_TYPE_FROM_TEXT = -1;
    public static final int CHAT_ROW_TYPE_TO_TEXT = 1;

    public static final String CHAT_MESSAGE_TYPE_MOVIE = "MOVIE";
    public static final String CHAT_MESSAGE_TYPE_IMAGE = "IMAGE";
    public static final String CHAT_MESSAGE_TYPE_TEXT = "TEXT";
    public static final String CHAT_MESSAGE_TYPE_SUBJECT = "SUBJECT";

    /**
     * getItemType overwrites this field. A value from setItemType survives only when the receiver
     * is set and the sender is null.
     */
    private int itemType;
    private ChatUser sendUser; // 发送人 ,可能为null
    private ChatUser receiveUser; // 接收人
    private String messageId;//消息id

    private boolean readStatus;
    private String messageTime;// 时间
    private ChatMessageBody messageContent;//消息内容


    /**
     * Only send affects getMessageStatus. is_send is just stored and read back.
     */
    private boolean send;//是否已发送的消息
    private boolean is_send;//是否已发送的消息
    private boolean is_fail;//是否发送失败
    /**
     * Exposed through getPosition and setPosition.
     */
    private int index;
    private int messageStatus;//消息的状态 ,正在发送，发送成功，发送失败

    public int getPosition() {
        return index;
    }

    public void setPosition(int index) {
        this.index = index;
    }

    public ChatMessage setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    @Override
    public int getItemType() {
        // A missing receiver always yields -100, whatever setItemType stored.
        if (receiveUser == null) {//用于调用系统提示
            itemType = CHAT_ROW_TYPE_SYSTEM_TEXT_MSG;
        }
        if (receiveUser != null && sendUser != null) {
            // Example: current user 7 and receiver 7 gives -1. Receiver 9 gives 1.
            if (receiveUser.getUser_id() == UserInfoGlobal.getInstance().getUserId()) {
                itemType = ChatMessage.CHAT_ROW_TYPE_FROM_TEXT;
            } else {
                itemType = ChatMessage.CHAT_ROW_TYPE_TO_TEXT;
            }
        }
        return itemType;
    }

    public boolean isIs_fail() {
        return is_fail;
    }

    public ChatMessage setIs_fail(boolean is_fail) {
        this.is_fail = is_fail;
        return this;
    }

    public int getMessageStatus() {
        // Checked in priority order. Example: readStatus true and is_fail true returns 3, not 2.
        if (readStatus) return CHAT_MESSAGE_IS_READ;
        if (send) {
            return CHAT_MESSAGE_IS_SEND_SUCCESS;
        }
        if (is_fail) {
            return CHAT_MESSAGE_IS_SEND_FAIL;
        }
        // Reached only when readStatus, send and is_fail are all false.
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public ChatUser getSendUser() {
        return sendUser;
    }

    public void setSendUser(ChatUser sendUser) {
        this.sendUser = sendUser;
    }

    public ChatUser getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(ChatUser receiveUser) {
        this.receiveUser = receiveUser;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public ChatMessageBody getContent() {
        return messageContent;
    }

    public void setContent(ChatMessageBody messageContent) {
        this.messageContent = messageContent;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public boolean isIs_send() {
        return is_send;
    }

    public void setIs_send(boolean is_send) {
        this.is_send = is_send;
    }
}
