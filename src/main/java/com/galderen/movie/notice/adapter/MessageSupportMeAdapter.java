/*
 * Binds each like notice to a row with the acting user's circular avatar and gender mark, their
 * nickname, the raw action time and the resource content. The content text and the avatar are
 * registered as the child clicks that MessageSupportMeActivity branches on.
 */
package com.galderen.movie.notice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

public class MessageSupportMeAdapter extends BaseQuickAdapter<SystemNoticeListBean.ContentBean, BaseViewHolder> {

    public MessageSupportMeAdapter(int layoutResId) {
        super(layoutResId);
        // MessageSupportMeActivity handles exactly these two ids: the avatar opens a profile and
        // tv_command opens the resource.
        addChildClickViewIds(R.id.tv_command, R.id.img_user_header);
    }

    /**
     * A row whose notify event is null is cleared to the placeholder avatar and empty text.
     */
    @Override
    protected void convert(BaseViewHolder holder, SystemNoticeListBean.ContentBean item) {
        SystemNoticeListBean.ContentBean.NotifyEventBean notifyEvent = item.getNotifyEvent();
        if (notifyEvent == null) {
            CircleImageView emptyHeader = (CircleImageView) holder.getView(R.id.img_user_header);
            GlideUtils.loadCircleImageView(getContext(), "", emptyHeader, R.drawable.logo_about, R.drawable.logo_about);
            emptyHeader.handleGender("");
            holder.setText(R.id.tv_name, "")
                    .setText(R.id.tv_time, "")
                    .setText(R.id.tv_command, "");
            return;
        }
        // With no action user, the avatar loads an empty URL so logo_about shows, and the gender
        // mark is reset with an empty string.
        String picUrl = "", genderS = "";
        if (notifyEvent.getActionUser() != null) {
            picUrl = notifyEvent.getActionUser().getUser_photo();
            genderS = notifyEvent.getActionUser().getUser_gender();
        }
        CircleImageView imgUserHeader = (CircleImageView) holder.getView(R.id.img_user_header);
        GlideUtils.loadCircleImageView(getContext(), picUrl, imgUserHeader, R.drawable.logo_about, R.drawable.logo_about);
        imgUserHeader.handleGender(genderS);

        ChatUser actionUser = notifyEvent.getActionUser();
        // A missing action user leaves the name empty. The time is getActionTime's raw value as a
        // string, with no formatting.
        holder.setText(R.id.tv_name, String.valueOf(actionUser == null ? "" : actionUser.getUser_nickname()))
                .setText(R.id.tv_time, String.valueOf(notifyEvent.getActionTime()))
                .setText(R.id.tv_command, String.valueOf(item.getNotifyEvent().getResourceContent()));
    }

}
