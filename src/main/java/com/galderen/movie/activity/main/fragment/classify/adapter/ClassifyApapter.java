package com.galderen.movie.activity.main.fragment.classify.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.galderen.movie.R;
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntity;
import com.galderen.movie.utils.thumbnail.GlideApp;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;

/**
 * Shows ClassifyEntity items of the category page, one drawlayout_item_classify row each, with the
 * number of newly added movies (ClassifyFragment clears it when the row is opened).
 */
public class ClassifyApapter extends ListBaseAdapter<ClassifyEntity> {

    private LayoutInflater inflater;
    private onItemClickListener itemClickListener;

    public ClassifyApapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    /**
     * Clears without notifying; the caller notifies the adapter afterwards.
     */
    public void cleanData() {
        mDataList.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassifyViewHolder(inflater.inflate(R.layout.drawlayout_item_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ClassifyViewHolder viewHolder = (ClassifyViewHolder) holder;
        ClassifyEntity entity = mDataList.get(position);
        viewHolder.titleView.setText(entity.category_name);
        viewHolder.countView.setVisibility(entity.movie_update_count > 0 ? View.VISIBLE : View.GONE);
        viewHolder.countView.setText(String.valueOf(entity.movie_update_count));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.img_small_video_default);
        requestOptions.error(R.drawable.img_small_video_default);
        GlideApp.with(mContext)
                .load(entity.category_image_url)
                .apply(requestOptions)
                .into(viewHolder.imageView);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemView(position);
                }
            }
        });
    }

    private class ClassifyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView titleView;
        TextView countView;
        ImageView imageView;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_classify);
            titleView = itemView.findViewById(R.id.drawlayout_item_txt);
            countView = itemView.findViewById(R.id.drawlayout_item_count);
            imageView = itemView.findViewById(R.id.drawlayout_item_img);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface onItemClickListener {
        void onItemView(int position);
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
