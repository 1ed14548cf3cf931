/*
 * Shows up to fifteen search-word suggestions in a RecyclerView, each row inflated from
 * search_hot_item with its name rendered from HTML and the rank badge hidden. addAll grows the
 * backing list, and getItemCount caps what the view sees at fifteen, so the list can hold more
 * entries than are displayed. onBindViewHolder reads entries by position and attaches a click
 * handler that forwards the row's text and position to the listener set through
 * setOnItemClickListener. When no listener is set, clicks do nothing.
 */
package com.galderen.movie.activity.search.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.entity.search.WordsSearchEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Deprecated
public class EntryAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list; it may grow past the fifteen entries that getItemCount exposes.
     */
    private List<WordsSearchEntity> dataList = new ArrayList<>();
    private onEntryItemClickListener itemClickListener;

    public EntryAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Appends at the end and notifies only the shown part of that range. An empty collection
     * leaves the list unchanged and sends no notification.
     */
    public void addAll(Collection<WordsSearchEntity> moreItems) {
        // previousCount is the capped count, not the list size. With 12 entries, adding 10 gives
        // 15 - 12 = 3, so rows 12 to 14 are announced. With 15 or more entries already, inserted
        // is 0 and nothing is announced.
        int previousCount = getItemCount();
        if (dataList.addAll(moreItems)) {
            int inserted = getItemCount() - previousCount;
            if (inserted > 0)
                notifyItemRangeInserted(previousCount, inserted);
        }
    }

    /**
     * Returns the live list, so changes made through it reach the view only if the caller also
     * notifies the adapter.
     */
    public List<WordsSearchEntity> getDataList() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // The list size is capped at fifteen, so a list of 20 entries shows 15 rows.
        return dataList == null ? 0 : dataList.size()> 15 ? 15 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryViewHolder(inflater.inflate(R.layout.search_hot_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EntryViewHolder viewHolder = (EntryViewHolder) holder;
        // position stays below the capped count, so the index is inside the list.
        final WordsSearchEntity hotSearch = dataList.get(position);
        // movie_name_str may carry markup, and Html.fromHtml turns it into styled text.
        viewHolder.titleText.setText(Html.fromHtml(hotSearch.movie_name_str));
        viewHolder.rankText.setVisibility(View.GONE);
        // The last shown item of the list has no divider below it.
        if (position == getItemCount() - 1){
            viewHolder.divider.setVisibility(View.GONE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.hotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    // Reports the displayed text with the markup already stripped, together with
                    // the position captured when the row was bound.
                    itemClickListener.onEntryItemViewClick(viewHolder.titleText.getText().toString(),position);
                }
            }
        });
    }

    private class EntryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout hotLayout;
        TextView rankText, titleText;
        View divider;

        public EntryViewHolder(View itemView) {
            super(itemView);
            hotLayout = (LinearLayout) itemView.findViewById(R.id.ll_hot);
            rankText = (TextView) itemView.findViewById(R.id.txt_hot_rank);
            titleText = (TextView) itemView.findViewById(R.id.textView);
            divider = itemView.findViewById(R.id.line);
        }
    }


    public interface onEntryItemClickListener {
        public void onEntryItemViewClick(String word,int position);
    }

    // set click listener
    public void setOnItemClickListener(onEntryItemClickListener listener) {
        itemClickListener = listener;
    }
}
