/*
 * Shows one medal image per item, loading the honor image with img_medal_default used as both the
 * placeholder and the error image.
 */
package com.galderen.movie.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.entity.user.UserInfo;
import com.galderen.movie.utils.glide.GlideUtils;

public class MedalAdapter extends BaseQuickAdapter<UserInfo.ModalBean, BaseViewHolder> {


    public MedalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo.ModalBean item) {
        ImageView imageView = helper.getView(R.id.imageView);
        GlideUtils.loadImageViewLoadingFitCenterSaveDisk(getContext()
                , item.getHonorImg()
                , imageView
                , R.drawable.img_medal_default
                , R.drawable.img_medal_default);
    }
}
