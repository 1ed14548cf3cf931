package com.galderen.movie.notice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.notice.bean.RecentlyChatListBean;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.movie.view.SwipeMenuView;
import com.galderen.movie.view.Tip48whView;

/**
 * 最近列表
 */
public class RecentlyChatListAdapter extends BaseQuickAdapter<RecentlyChatListBean.ContentBean, BaseViewHolder> {

    public RecentlyChatListAdapter(int layoutResId) {
        super(layoutResId);
        // Row taps and the delete button both go to the item child click listener.
        addChildClickViewIds(R.id.layout_parent, R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentlyChatListBean.ContentBean item) {
        SwipeMenuView swipeMenuView = (SwipeMenuView) holder.getView(R.id.swipe_menu_view);
        // Left swipe is set on every bind, so recycled rows are configured the same way.
        swipeMenuView.setLeftSwipe(true);
        holder.setText(R.id.tv_name, String.valueOf(item.getContactUser().getUser_nickname()))
                .setText(R.id.tv_recently, String.valueOf(item.getLastMsgContent()));

        Tip48whView layoutTip48wh = (Tip48whView) holder.getView(R.id.layout_user_head);
        // The unread count arrives as a string and must be a decimal integer. Integer.parseInt
        // throws on null or any other text.
        layoutTip48wh.setTipNum(Integer.parseInt(item.getUnreadNum()));

        String genderS = "";
        if (item.getContactUser() != null) {
            genderS = item.getContactUser().getUser_gender();
        }
        // The avatar lives inside Tip48whView, which also draws the unread badge.
        CircleImageView avatar = layoutTip48wh.getCircleImageView();
        GlideUtils.loadCircleImageView(getContext(), item.getContactUser().getUser_photo(), avatar, R.drawable.logo_about, R.drawable.logo_about);
        avatar.handleGender(genderS);
    }

}
