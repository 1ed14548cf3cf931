package com.galderen.movie.view.popup_window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.user.bean.MedalListBean.ContentBean.MedalCatgEntityListBean.MedalListItem;
import com.galderen.movie.utils.glide.GlideUtils;

/**
 * A medal over the whole screen: its picture and name, and a button that asks the listener to go
 * where the medal is earned (its honorUri). A tap beside the card closes it.
 */
public class MedalDetailPopupWindow extends PopupWindow {
    private final Context context;
    private final ImageView medalImage;
    private final TextView medalName;
    private MedalListItem item;
    private OnActionListener onActionListener;

    public interface OnActionListener {
        void unLock(MedalListItem medalListItem);
    }

    public MedalDetailPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_medal_detail, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.context = context;
        View root = getContentView();
        medalImage = root.findViewById(R.id.medal_detail_image);
        medalName = root.findViewById(R.id.medal_detail_name);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.medal_detail_unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionListener != null) {
                    onActionListener.unLock(item);
                }
            }
        });
    }

    public void setData(MedalListItem item) {
        this.item = item;
        medalName.setText(item.getHonorName());
        GlideUtils.loadImageViewLoadingFitCenterSaveDisk(context, item.getHonorImg(), medalImage,
                R.drawable.img_medal_default, R.drawable.img_medal_default);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }
}
