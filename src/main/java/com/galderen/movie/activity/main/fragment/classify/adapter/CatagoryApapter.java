/*
 * Shows category entries as RecyclerView rows, each with a name and a GlideApp-loaded image, and
 * reports a row tap to a registered listener by its position. The entries live in mDataList, which
 * comes from ListBaseAdapter. onCreateViewHolder inflates a row, ClassifyViewHolder caches its
 * three views, and onBindViewHolder fills them from the entry at that position. cleanData empties
 * the list but sends no change notification, so the caller must refresh the view afterwards.
 */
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
import com.galderen.movie.activity.main.fragment.classify.entity.ClassifyEntity_New;
import com.galderen.movie.utils.thumbnail.GlideApp;
import com.galderen.vcinemalibrary.base.ListBaseAdapter;

public class CatagoryApapter extends ListBaseAdapter<ClassifyEntity_New> {

    private ClassifyViewHolder viewHolder;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Stays null until setOnItemClickListener is called; until then taps on rows do nothing.
     */
    private onItemClickListener itemClickListener;

    public CatagoryApapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        // mContext is the field inherited from ListBaseAdapter; the same context is also kept
        // locally for Glide.
        this.mContext = mContext;
        this.context = mContext;
    }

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

        ClassifyEntity_New cen = mDataList.get(position);


        // A null entry skips all binding, so the row keeps whatever it showed before.
        if (mDataList.size() > 0 && cen != null) {
            viewHolder.titleView.setText(cen.category_name);
            // Placeholder and error image are the same drawable, so a slow load and a failed load
            // look alike.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.img_small_video_default);
            requestOptions.error(R.drawable.img_small_video_default);
            GlideApp.with(context)
                    .load(cen.category_image_url)
                    .apply(requestOptions)
                    .into(viewHolder.imageView);
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still receives taps; the position is the one captured at bind time.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemView(position);
                    }
                }
            });
        }
    }


    /**
     * Looks up the row container, title and image by id once per inflated row, so rebinding does
     * not search the view tree again.
     */
    private class ClassifyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView titleView;
        ImageView imageView;

        public ClassifyViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_classify);
            titleView = itemView.findViewById(R.id.drawlayout_item_txt);
            imageView = itemView.findViewById(R.id.drawlayout_item_img);
        }
    }


    /**
     * Callback for row taps; it receives the adapter position of the tapped row.
     */
    public interface onItemClickListener {
        void onItemView(int position);
    }

    public void setOnItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
