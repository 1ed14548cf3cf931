/*
 * Binds each fan row by loading the user's photo into a CircleImageView, passing the user's gender
 * to that view, and showing the nickname. Only the avatar is registered as a child-click view, so
 * the host receives avatar taps through the child-click listener.
 */
package com.galderen.movie.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

public class FansListAdapter extends BaseQuickAdapter<ChatUser, BaseViewHolder> {
    public FansListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.img_user_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatUser item) {

        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.img_user_header);
        GlideUtils.loadCircleImageView(getContext()
                , item.getUser_photo()
                , circleImageView
                , R.drawable.logo_about
                , R.drawable.logo_about);
        // This runs on every bind, so a recycled view always gets the gender of the row it now
        // shows.
        circleImageView.handleGender(item.getUser_gender());
        // A null nickname is shown as the text "null".
        helper.setText(R.id.tv_name, String.valueOf(item.getUser_nickname()));

    }
}
