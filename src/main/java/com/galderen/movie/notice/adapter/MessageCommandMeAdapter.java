/*
 * Binds each comment notice to a row showing the acting user's avatar, nickname and raw action
 * time. The row also shows the notice's resource content and its action content, the latter in a
 * LimitLineTextView limited to five lines. Tapping that limited text jumps to the notice's
 * resource URI through PumpkinHandleServiceManager. The resource-content text and the avatar are
 * registered as child clicks for the host screen.
 */
package com.galderen.movie.notice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.router.manager.PumpkinHandleServiceManager;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.view.LimitLineTextView;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

public class MessageCommandMeAdapter extends BaseQuickAdapter<SystemNoticeListBean.ContentBean, BaseViewHolder> {

    public MessageCommandMeAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_command_mine, R.id.img_user_header);
    }

    /**
     * A row whose notify event is null is cleared to the placeholder avatar and empty text.
     */
    @Override
    protected void convert(final BaseViewHolder holder, final SystemNoticeListBean.ContentBean item) {
        final SystemNoticeListBean.ContentBean.NotifyEventBean notifyEvent = item.getNotifyEvent();
        if (notifyEvent == null) {
            CircleImageView emptyHeader = (CircleImageView) holder.getView(R.id.img_user_header);
            GlideUtils.loadCircleImageView(getContext(), "", emptyHeader, R.drawable.logo_about, R.drawable.logo_about);
            emptyHeader.handleGender("");
            holder.setText(R.id.tv_name, "")
                    .setText(R.id.tv_time, "")
                    .setText(R.id.tv_command_mine, "");
            LimitLineTextView emptyOther = (LimitLineTextView) holder.getView(R.id.tv_command_other);
            emptyOther.setContent("");
            // The listener is cleared as well, so a recycled view cannot still jump to the URI of
            // the row it showed before.
            emptyOther.setLimitLineTextViewListener(null);
            return;
        }
        ChatUser actionUser = notifyEvent.getActionUser();
        // A missing action user leaves the name empty. The time is the raw value of getActionTime
        // turned into a string, with no formatting.
        holder.setText(R.id.tv_name, String.valueOf(actionUser == null ? "" : actionUser.getUser_nickname()))
                .setText(R.id.tv_time, String.valueOf(notifyEvent.getActionTime()))
                .setText(R.id.tv_command_mine, String.valueOf(item.getNotifyEvent().getResourceContent()));

        LimitLineTextView tvCommandOther = (LimitLineTextView) holder.getView(R.id.tv_command_other);
        tvCommandOther.requestLayout();
        tvCommandOther.setContent(String.valueOf(item.getNotifyEvent().getActionContent()));
        tvCommandOther.setLimitLineNumber(5);
        // A new listener is made on every bind and captures this row's item, so a tap opens that
        // row's URI. clickOpenText does nothing here.
        tvCommandOther.setLimitLineTextViewListener(new LimitLineTextView.LimitLineTextViewListener() {
            @Override
            public void clickContent() {
                String actionUri = item.getNotifyEvent().getResourceUri();
                new PumpkinHandleServiceManager().jumpPage(getContext(), actionUri);
            }

            @Override
            public void clickOpenText() {

            }
        });

        // With no action user, the avatar loads an empty URL and shows logo_about, and the gender
        // mark is reset with an empty string.
        String picUrl = "", genderS = "";
        if (item.getNotifyEvent().getActionUser() != null) {
            picUrl = item.getNotifyEvent().getActionUser().getUser_photo();
            genderS = item.getNotifyEvent().getActionUser().getUser_gender();
        }
        CircleImageView imgUserHeader = (CircleImageView) holder.getView(R.id.img_user_header);
        GlideUtils.loadCircleImageView(getContext(), picUrl, imgUserHeader, R.drawable.logo_about, R.drawable.logo_about);
        imgUserHeader.handleGender(genderS);
    }

}
