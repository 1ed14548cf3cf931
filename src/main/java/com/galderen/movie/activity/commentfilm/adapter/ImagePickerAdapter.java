/*
 * Shows picked images in a RecyclerView and, while fewer than maxCount are held, a trailing empty
 * placeholder cell that acts as an add button. setImages copies the caller's list and appends the
 * placeholder, and hasAddItem records whether the last entry is that placeholder; getImages strips
 * it again before handing images out. Binding wires each cell's delete icon to remove from the
 * same list and restore the placeholder. It also forwards taps and removals to an
 * OnRecyclerViewItemClickListener.
 */
package com.galderen.movie.activity.commentfilm.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galderen.movie.R;
import com.galderen.movie.imagepicker.ImagePicker;
import com.galderen.movie.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Upper bound on real images; once the list reaches it, no placeholder is appended.
     */
    private  int maxCount;
    private List<ImageItem> images;
    private LayoutInflater inflater;
    private Context context;
    /**
     * True when the last element of images is the empty placeholder rather than a picked image;
     * getItemCount counts it.
     */
    private boolean hasAddItem;

    private OnRecyclerViewItemClickListener itemClickListener;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Host callbacks: onItemClick receives the bound position, and onRemoveItem receives the
     * position that was just deleted.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onRemoveItem(int position);
    }

    /**
     * set image list
     */
    public void setImages(List<ImageItem> data) {
        // A null list returns early, leaving the current list and placeholder state as they were.
        if (data == null) {
            return;
        }

        images = new ArrayList<>(data);
        // With maxCount 9 and three picks the list becomes four entries, placeholder last and
        // hasAddItem true; with nine picks no placeholder is added and hasAddItem is false.
        if (images.size() < maxCount) {
            images.add(new ImageItem());
            hasAddItem = true;
        }else{
            hasAddItem = false;
        }
        notifyDataSetChanged();
    }

    public void updateImages(){
        // Re-adds the placeholder after a delete from a full list, e.g. nine of nine minus one
        // gives eight images plus the add item. An emptied list gets the add item too.
        if(images != null){
            if(images.size() < maxCount){
                images.add(new ImageItem());
                hasAddItem = true;
            }else{
                hasAddItem = false;
            }
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        if(hasAddItem){
            //load -1个数据,不包括 add Item
            return new ArrayList<>(images.subList(0,images.size()-1));
        }
        // Without a placeholder the adapter's own list is returned, not a copy.
        return images;
    }

    public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
        this.context = context;
        // maxCount must be assigned before setImages runs, because setImages compares the list
        // size against it.
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setImages(images);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item_image, parent, false);
        return new SelectedPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectedPicViewHolder holder, final int position) {
        // Positions map straight to list indexes, including the placeholder at the end.
        final ImageItem image=images.get(position);
        if (image != null) {
            // position reported on item click; -1 marks the add item
            int clickPosition = position;
            // Only the final cell is treated as the add button, and only while hasAddItem is set.
            if(hasAddItem && position == getItemCount()-1){
                //addItem
                holder.picImage.setImageResource(R.drawable.issue_comment_add_pic);
                holder.deleteImage.setVisibility(View.GONE);
                clickPosition = -1;
            }else{
                // The context is cast to Activity here, so the adapter has to be built with an
                // Activity context.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, image.path, holder.picImage, 0, 0);
                holder.deleteImage.setVisibility(View.VISIBLE);
            }

            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the position captured when the cell was bound. If the placeholder
                    // is still present a plain refresh suffices; otherwise the list was full and
                    // updateImages appends one.
                    images.remove(position);
                    if(hasAddItem){
                        notifyDataSetChanged();
                    }else{
                        updateImages();
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onRemoveItem(position);
                    }
                }
            });

            // Copied into a final local so the anonymous click listener can capture it.
            final int finalPosition = clickPosition;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, finalPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Holds the picture view and the delete icon found in list_item_image.
     */
    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;
        ImageView deleteImage;

        public SelectedPicViewHolder(View view) {
            super(view);
            picImage = view.findViewById(R.id.iv_img);
            deleteImage = view.findViewById(R.id.issue_comment_del_image);
        }
    }
}
