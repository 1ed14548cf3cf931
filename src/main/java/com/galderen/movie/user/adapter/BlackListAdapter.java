/*
 * Binds each blocked-user row by loading the user's head image into the avatar as a circle and
 * showing the nickname. The constructor registers the avatar and tv_action as child-click views,
 * so taps on them reach the host through the adapter's child-click listener rather than the
 * item-click listener.
 */
package com.galderen.movie.user.adapter;

import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.user.bean.BlackListBean;
import com.galderen.movie.utils.glide.GlideUtils;

public class BlackListAdapter extends BaseQuickAdapter<BlackListBean.ContentBean, BaseViewHolder> {
    public BlackListAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.img_user_header, R.id.tv_action);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListBean.ContentBean item) {
        // logo_about is passed as both the placeholder and the error image, so a failed or missing
        // avatar looks the same as one still loading.
        GlideUtils.loadNetCircleImage(getContext()
                , item.getUserHead()
                , (ImageView) helper.getView(R.id.img_user_header)
                , 0
                , ContextCompat.getColor(getContext(), android.R.color.transparent)
                , R.drawable.logo_about
                , R.drawable.logo_about);
        // String.valueOf turns a null nickname into the text "null" instead of throwing.
        helper.setText(R.id.tv_name, String.valueOf(item.getUserNickname()));

    }
}
