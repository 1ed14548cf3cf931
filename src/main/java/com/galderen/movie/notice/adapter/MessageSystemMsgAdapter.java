/*
 * Binds system notices into four layouts chosen by each item's type. Type 1 is text only, 4 is
 * text with an action label, 2 is an image with an action, and 3 is an image with a title,
 * subtitle and action. Every row first gets the acting user's circular avatar and the notify time,
 * then the switch fills in the views for its type. Content images are requested through
 * GlideUtils.getHandleWHUrl at 504×284 and fall back to pic_big_default.
 */
package com.galderen.movie.notice.adapter;

import androidx.core.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.notice.bean.SystemNoticeListBean;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.List;

/**
 * 系统消息
 */
public class MessageSystemMsgAdapter extends BaseMultiItemQuickAdapter<SystemNoticeListBean.ContentBean, BaseViewHolder> {

    public MessageSystemMsgAdapter(List<SystemNoticeListBean.ContentBean> data) {
        super(data);
        // Types 3 and 4 answer taps on tv_action, type 2 on img_content (BRVAH 3 registers the ids
        // for every row type; type 3's image is then one too).
        addChildClickViewIds(R.id.tv_action, R.id.img_content);
        addItemType(1, R.layout.item_message_system_msg_text);
        addItemType(4, R.layout.item_message_system_msg_text_action);
        addItemType(2, R.layout.item_message_system_msg_image_action);
        addItemType(3, R.layout.item_message_system_msg_image_text_action);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemNoticeListBean.ContentBean item) {
        // With no action user the URL stays empty, so the avatar relies on the logo_about drawable
        // passed to the loader.
        String picUrl = "";
        if (item.getNotifyEvent().getActionUser() != null) {
            picUrl = item.getNotifyEvent().getActionUser().getUser_photo();
        }
        ImageView imgHeader = (ImageView) holder.getView(R.id.img_user_header);
        GlideUtils.loadNetCircleImage(getContext(), picUrl, imgHeader, 1, ContextCompat.getColor(getContext(), R.color.transparent),
                0, R.drawable.logo_about);

        // Rows here show the notice's notifyTime unformatted, not the event's action time used by
        // the like and comment rows.
        holder.setText(R.id.tv_time, String.valueOf(item.getNotifyTime()));
        switch (item.getItemType()) {
            case 1:
                // Types 1 and 4 both use the action content as the title. Type 4 also sets the
                // fixed label 点击查看 on its action view.
                holder.setText(R.id.tv_title, String.valueOf(item.getNotifyEvent().getActionContent()));
                break;
            case 4:
                holder.setText(R.id.tv_title, String.valueOf(item.getNotifyEvent().getActionContent()));
                ((TextView) holder.getView(R.id.tv_action)).setText("点击查看");
                break;
            case 2:
                // Type 2 draws the first resource image at 504×284. With no images the placeholder
                // is shown, but the image still stays clickable.
                List<String> actionImage = item.getNotifyEvent().getResourceImages();
                if (actionImage != null && actionImage.size() > 0) {
                    PkLog.d("GlideUtil", "aaa" + GlideUtils.getHandleWHUrl(actionImage.get(0), 504, 284));
                    GlideUtils.loadImageViewLoadingFitCenter(getContext(), GlideUtils.getHandleWHUrl(actionImage.get(0), 504, 284),
                            (ImageView) holder.getView(R.id.img_content), 0, R.drawable.pic_big_default);
                } else {
                    ((ImageView) holder.getView(R.id.img_content)).setImageResource(R.drawable.pic_big_default);
                }
                break;
            // Type 3 takes its title from the resource title and its subtitle from the resource
            // content. Its image follows the same rule as type 2: the first resource image, or
            // pic_big_default when the list is null or empty.
            case 3:
                holder.setText(R.id.tv_title, String.valueOf(item.getNotifyEvent().getResourceTitle()))
                        .setText(R.id.tv_sub_title, String.valueOf(item.getNotifyEvent().getResourceContent()));
                if (item.getNotifyEvent().getResourceImages() != null) {
                    if (item.getNotifyEvent().getResourceImages().size() > 0) {
                        PkLog.d("GlideUtil", "bbb1 " + item.getNotifyEvent().getResourceImages().get(0));
                        PkLog.d("GlideUtil", "bbb2 " + GlideUtils.getHandleWHUrl(item.getNotifyEvent().getResourceImages().get(0), 504, 284));
                        GlideUtils.loadImageViewLoadingFitCenter(getContext(), GlideUtils.getHandleWHUrl(item.getNotifyEvent().getResourceImages().get(0), 504, 284),
                                (ImageView) holder.getView(R.id.img_content), 0, R.drawable.pic_big_default);
                    } else {
                        ((ImageView) holder.getView(R.id.img_content)).setImageResource(R.drawable.pic_big_default);
                    }
                } else {
                    ((ImageView) holder.getView(R.id.img_content)).setImageResource(R.drawable.pic_big_default);
                }
                ((TextView) holder.getView(R.id.tv_action)).setText("点击查看");
                break;
            // Other types still get the avatar and time set above, but nothing else.
            default:
                break;
        }
    }

}
