/*
 * Shows a numbered hot-search list of Favorite items in a RecyclerView, with no cap on the count.
 * addAll appends items and announces the inserted range. Each bind sets the title, a 1-based rank
 * label whose badge background marks the first three places, a divider between rows, and a click
 * handler. The handler passes the bound Favorite and its position to the listener registered
 * through setOnItemClickListener, if one is set.
 */
package com.galderen.movie.activity.search.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.entity.favorite.Favorite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Deprecated
public class HotSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Favorite> dataList = new ArrayList<>();
    private onHotItemClickListener itemClickListener;

    public HotSearchAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(this.context);
    }

    public void addAll(Collection<Favorite> moreItems) {
        // An empty collection makes addAll return false, so nothing is announced. Otherwise
        // moreItems.size() equals the number of rows added after previousSize.
        int previousSize = dataList.size();
        if (dataList.addAll(moreItems))
            notifyItemRangeInserted(previousSize, moreItems.size());
    }

    public List<Favorite> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Every item is shown; there is no cap as in the word-suggestion adapters.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotSearchViewHolder(inflater.inflate(R.layout.search_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HotSearchViewHolder viewHolder = (HotSearchViewHolder) holder;
        final Favorite hotSearch = dataList.get(position);
        viewHolder.titleText.setText(hotSearch.movie_name);
        // Positions 0, 1 and 2 each get their own badge, and position 3 onward shares one. Every
        // branch sets a background because a recycled holder keeps whatever badge it had before.
        if (position == 0){
            viewHolder.rankText.setBackgroundResource(R.drawable.hot_search_first_icon);
        }else if (position == 1){
            viewHolder.rankText.setBackgroundResource(R.drawable.hot_search_second_icon);
        }else if (position == 2){
            viewHolder.rankText.setBackgroundResource(R.drawable.hot_search_third_icon);
        }else {
            viewHolder.rankText.setBackgroundResource(R.drawable.hot_search_other_icon);
        }

        // Converts the position into a 1-based label, so position 0 shows "1".
        viewHolder.rankText.setText(""+(position+1));
        // Only the final row loses its divider. The VISIBLE branch restores it on recycled holders
        // that last showed the final row.
        if (position == dataList.size() - 1){
            viewHolder.divider.setVisibility(View.GONE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.hotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    // Passes the Favorite captured at bind time rather than looking it up again at
                    // click time.
                    itemClickListener.onHotItemViewClick(hotSearch,position);
                }
            }
        });
    }

    private class HotSearchViewHolder extends RecyclerView.ViewHolder {
        LinearLayout hotLayout;
        TextView rankText, titleText;
        View divider;

        public HotSearchViewHolder(View itemView) {
            super(itemView);
            hotLayout = (LinearLayout) itemView.findViewById(R.id.ll_hot);
            rankText = (TextView) itemView.findViewById(R.id.txt_hot_rank);
            titleText = (TextView) itemView.findViewById(R.id.textView);
            divider = itemView.findViewById(R.id.line);
        }
    }


    public interface onHotItemClickListener {
        public void onHotItemViewClick(Favorite favorite,int position);
    }

    // set click listener
    public void setOnItemClickListener(onHotItemClickListener listener) {
        itemClickListener = listener;
    }
}
