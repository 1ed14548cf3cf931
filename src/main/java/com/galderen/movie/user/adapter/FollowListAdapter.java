/*
 * Binds each followed-user row with a circular avatar, a gender hint on that avatar and the
 * nickname. The mine flag decides whether the tv_action view appears. The avatar and tv_action
 * taps reach the host through the child-click listener.
 */
package com.galderen.movie.user.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.utils.glide.CircleImageView;
import com.galderen.movie.utils.glide.GlideUtils;
import com.galderen.vcinemalibrary.notice.bean.ChatUser;

public class FollowListAdapter extends BaseQuickAdapter<ChatUser, BaseViewHolder> {

    /**
     * This is read only inside convert. Changing it after rows are on screen takes effect only
     * when those rows are bound again, for example after notifyDataSetChanged.
     */
    private boolean mine = false;

    public FollowListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.img_user_header, R.id.tv_action);
    }

    /**
     * Returns this so it can be chained onto the constructor call.
     */
    public FollowListAdapter isMine(boolean flag) {
        mine = flag;
        return this;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatUser item) {
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.img_user_header);
        GlideUtils.loadCircleImageView(getContext()
                , item.getUser_photo()
                , circleImageView
                , R.drawable.logo_about
                , R.drawable.logo_about);
        circleImageView.handleGender(item.getUser_gender());
        helper.setText(R.id.tv_name, String.valueOf(item.getUser_nickname()));
        // Both branches set the visibility, so a recycled row never keeps the state of its
        // previous item. A GONE tv_action also takes no taps, even though it is registered for
        // clicks.
        if (mine) {
            helper.getView(R.id.tv_action).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_action).setVisibility(View.GONE);
        }
    }
}
