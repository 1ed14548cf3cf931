/*
 * Shows category names as a single-choice selector: the entry with is_click set is drawn in one
 * color and the others in another. When row 0 is first bound, the entry at the constructor's
 * default position is marked selected. A tap clears every flag, marks the tapped entry, reports
 * its position to the listener and rebinds all rows.
 */
package com.galderen.movie.activity.renew.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.entity.renew.RenewCategoryType;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.util.List;

public class RenewCategoryAdapter extends RecyclerView.Adapter<RenewCategoryAdapter.CategoryViewHolder> {
    private Context context;
    private List<RenewCategoryType> categories;
    private OnRenewCategoryItemClick itemClickListener;
    private static final String TAG = "RenewCategoryAdapter";
    private int defaultPosition;
    /**
     * True until row 0 is bound once. The default selection is applied a single time, so later
     * rebinds of row 0 do not undo a user's choice.
     */
    private boolean firstBind=true;
    public RenewCategoryAdapter(Context context, List<RenewCategoryType> categories, int position) {
        this.context = context;
        this.categories = categories;
        defaultPosition=position;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_renew_category, null);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        holder.nameView.setText(categories.get(position).category_name);
        // Applies the default selection while row 0 binds. defaultPosition must be inside the
        // list, and rows bound before row 0 would not yet see it.
        if (firstBind&&position==0) {
            PkLog.e("RenewCategoryAdapter---onBindViewHolder", "11111=:" + defaultPosition);
            categories.get(defaultPosition).is_click = true;
            firstBind=false;
        }
        if (categories.get(position).is_click) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_be6313));
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_bcbbbb));
        }

        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting one keeps exactly one entry selected. The
                // listener runs before the rebind repaints the colors.
                for (int i = 0; i < categories.size(); i++) {
                    categories.get(i).is_click = false;
                }
                categories.get(position).is_click = true;
                PkLog.e(TAG, "mOnRenewCategoryItemClick:" + String.valueOf(itemClickListener));
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return categories == null ? 0 : categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.renew_category_name);
        }
    }

    public interface OnRenewCategoryItemClick {
        void onItemClick(int position);
    }

    public void setOnRenewCategoryItemClick(OnRenewCategoryItemClick e) {
        this.itemClickListener = e;
    }

}
