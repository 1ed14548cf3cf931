/*
 * Entity wrapping a list of ChatMessage items in its public content field.
 */
package com.galderen.vcinemalibrary.notice.bean;

import com.galderen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ChatMessageListBean extends BaseEntity {

    public List<ChatMessage> content; // 消息列表

}
