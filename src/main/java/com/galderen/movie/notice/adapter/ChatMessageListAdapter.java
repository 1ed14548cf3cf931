/*
 * Renders a chat conversation with four row layouts keyed by ChatMessage's item type: incoming
 * text, outgoing text and two system-text styles. For incoming and outgoing rows, convert fills in
 * the sender's circular avatar, gender mark, message text and an HH:mm time. Outgoing rows also
 * get a send-status icon from showSendStatus. The avatar is the only view registered for child
 * clicks.
 */
package com.galderen.movie.notice.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.vcinemalibrary.notice.bean.ChatMessage;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.galderen.vcinemalibrary.utils.TimeUtil;

import java.util.List;

/**
 * 聊天详情Adapter
 */
public class ChatMessageListAdapter extends BaseMultiItemQuickAdapter<ChatMessage, BaseViewHolder> {

    public ChatMessageListAdapter(List<ChatMessage> data) {
        super(data);
        addChildClickViewIds(R.id.img_user_header);
        addItemType(ChatMessage.CHAT_ROW_TYPE_FROM_TEXT, R.layout.chat_row_from_text);
        addItemType(ChatMessage.CHAT_ROW_TYPE_TO_TEXT, R.layout.chat_row_to_text);
        // 系统消息
        addItemType(ChatMessage.CHAT_ROW_TYPE_SYSTEM_TEXT_MSG, R.layout.chat_row_from_system_text);
        // 系统消息
        addItemType(ChatMessage.CHAT_ROW_TYPE_SYSTEM_TEXT_NORMAL_MSG, R.layout.chat_row_from_system_normal_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMessage item) {
        switch (item.getItemType()) {
            // 聊天消息
            case ChatMessage.CHAT_ROW_TYPE_FROM_TEXT:
                // Without a send user, the avatar loads from an empty URL and falls back to
                // logo_about, and the gender mark is given an empty string.
                String fromGenderS = "", fromPicUrl = "";
                if (item.getSendUser() != null) {
                    fromGenderS = item.getSendUser().getUser_gender();
                    fromPicUrl = item.getSendUser().getUser_photo();
                }
                CircleImageView imgHeadFrom = (CircleImageView) holder.getView(R.id.img_user_header);
                // logo_about is passed for both of the fallback drawables.
                GlideUtils.loadCircleImageView(getContext(), fromPicUrl, imgHeadFrom, R.drawable.logo_about, R.drawable.logo_about);
                imgHeadFrom.handleGender(fromGenderS);

                // Only the hour and minute are shown, so a message sent at 14:05 on any day reads
                // 14:05.
                holder.setText(R.id.tv_content, item.getContent().getResourceContent())
                        .setText(R.id.tv_time, String.valueOf(TimeUtil.formatTime(item.getMessageTime(), "HH:mm")));

                break;
            // 聊天消息
            case ChatMessage.CHAT_ROW_TYPE_TO_TEXT:
                // Outgoing rows read the same send-user fields as incoming ones.
                String toGenderS = "", toPicUrl = "";
                if (item.getSendUser() != null) {
                    toGenderS = item.getSendUser().getUser_gender();
                    toPicUrl = item.getSendUser().getUser_photo();
                }
                CircleImageView imgHeadTo = (CircleImageView) holder.getView(R.id.img_user_header);
                GlideUtils.loadCircleImageView(getContext(), toPicUrl, imgHeadTo, R.drawable.logo_about, R.drawable.logo_about);
                imgHeadTo.handleGender(toGenderS);

                // 设置消息发送状态
                showSendStatus(holder, item);

                holder.setText(R.id.tv_content, item.getContent().getResourceContent())
                        .setText(R.id.tv_time, String.valueOf(TimeUtil.formatTime(item.getMessageTime(), "HH:mm")));
                break;
            // 系统消息
            case ChatMessage.CHAT_ROW_TYPE_SYSTEM_TEXT_MSG:
                // Only this system style sets its text. CHAT_ROW_TYPE_SYSTEM_TEXT_NORMAL_MSG rows
                // reach the default branch, where convert sets nothing.
                holder.setText(R.id.tv_content, item.getContent().getResourceContent());
                break;
            default:
                break;
        }
    }

    /**
     * Maps the message status to an icon: sent, failed or read. Any other status clears the image
     * with resource 0, so a recycled row does not keep a previous message's icon.
     */
    private void showSendStatus(final BaseViewHolder holder, ChatMessage item) {
        ImageView imgStatus = (ImageView) holder.getView(R.id.img_send_status);
        int sendStatus = item.getMessageStatus();
        PkLog.d("ChatMessageListAdapter", " getMessageStatus = " + sendStatus);
        switch (sendStatus) {
            case ChatMessage.CHAT_MESSAGE_IS_SEND_SUCCESS:
                imgStatus.setImageResource(R.drawable.img_chat_send_ok);
                break;
            case ChatMessage.CHAT_MESSAGE_IS_SEND_FAIL:
                imgStatus.setImageResource(R.drawable.img_chat_send_failed);
                break;
            case ChatMessage.CHAT_MESSAGE_IS_READ:
                imgStatus.setImageResource(R.drawable.img_chat_send_is_read);
                break;
            default:
                imgStatus.setImageResource(0);
                break;
        }
    }

}
