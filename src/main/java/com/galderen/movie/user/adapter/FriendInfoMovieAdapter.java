/*
 * Shows one row per movie category: a title and a horizontal list of that category's movies. Each
 * outer bind builds a fresh FriendInfoMovieHorizontalAdapter with its own layout manager and fills
 * it with the category's contents. Item taps and load-more requests from the inner lists go out
 * through two listener interfaces. The host gets the category, or its id, and the inner adapter,
 * so it can append pages there.
 */
package com.galderen.movie.user.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.galderen.movie.R;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieEntity;
import com.galderen.movie.entity.commentchoosemovie.CommentChooseMovieInfo;
import com.galderen.movie.view.CustomClassifyRecyclerView;
import com.galderen.movie.view.HorizontalLoadMoreView;

public class FriendInfoMovieAdapter extends BaseQuickAdapter<CommentChooseMovieEntity, BaseViewHolder> {


    /**
     * This field and subLoadMoreListener are read when an event fires, not when a row binds, so
     * they can be set before or after data is loaded.
     */
    private OnSubItemClickListener subItemClickListener;
    private OnSubLoadMoreListener subLoadMoreListener;

    public FriendInfoMovieAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentChooseMovieEntity entity) {


        helper.setText(R.id.title, entity.category_name);


        CustomClassifyRecyclerView customClassifyRecyclerView = helper.getView(R.id.viewpager);
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // row never keeps the previous category's scroll position or data.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        customClassifyRecyclerView.setLayoutManager(linearLayoutManager);
        customClassifyRecyclerView.setHasFixedSize(false);

        FriendInfoMovieHorizontalAdapter horizontalAdapter = new FriendInfoMovieHorizontalAdapter(R.layout.item_home_serial);
        customClassifyRecyclerView.setAdapter(horizontalAdapter);
        horizontalAdapter.setNewData(entity.contents);
        horizontalAdapter.getLoadMoreModule().setLoadMoreView(new HorizontalLoadMoreView());

        // Load-more is enabled only when the first batch holds at least 30 items. For example, a
        // category returning 29 movies gets no load-more listener at all.
        if (entity.contents.size() >= 30) {
            horizontalAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    if (subLoadMoreListener != null) {
                        // The callback passes the inner adapter so the host can add the next page
                        // to it and track paging with its getPage and setPage methods.
                        subLoadMoreListener.onSubLoadMore(entity.category_id, horizontalAdapter);
                    }
                }
            });
        }

        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (subItemClickListener != null) {
                    // The movie is looked up in the inner adapter's current data, so it stays
                    // correct after more pages have been appended.
                    subItemClickListener.onSubItemClick(horizontalAdapter, horizontalAdapter.getData().get(position), entity);
                }
            }
        });

    }

    public void setOnSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }

    public void setOnSubLoadMoreListener(OnSubLoadMoreListener subLoadMoreListener) {
        this.subLoadMoreListener = subLoadMoreListener;
    }

    public interface OnSubItemClickListener {
        void onSubItemClick(FriendInfoMovieHorizontalAdapter adapter, CommentChooseMovieInfo info, CommentChooseMovieEntity entity);
    }

    public interface OnSubLoadMoreListener {
        void onSubLoadMore(String categoryId, FriendInfoMovieHorizontalAdapter adapter);
    }
}
