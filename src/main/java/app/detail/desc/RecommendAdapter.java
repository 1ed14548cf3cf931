/*
 * Binds a VideoSection as one row that holds a nested grid of recommended movies. The holder sets
 * up the grid when it is created: a column count chosen from device type and orientation, nested
 * scrolling turned off, and edge-inclusive spacing. Each bind builds a fresh CommonVideoAdapter
 * over the section's movie list and gives it the section's click listener, replacing whatever
 * adapter the grid had before.
 */
package app.detail.desc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galderen.movie.R;
import com.galderen.movie.common.itemdecoration.GridSpacingItemDecoration;
import com.galderen.movie.ui.adapter.CommonVideoAdapter;

import java.util.List;

import app.movie.vo.MovieInfo;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.drakeet.multitype.ItemViewBinder;

public class RecommendAdapter extends ItemViewBinder<VideoSection, RecommendAdapter.RecommendHolder> {

    public RecommendAdapter() {}

    public RecommendAdapter(int i) {}

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_detail_recommend_section, parent, false);
        return new RecommendHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, @NonNull VideoSection item) {
        holder.bindMovies(holder.itemView.getContext(), item.getMovies(), item.getClickListener());
    }


    public static class RecommendHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv_recommend);
            // The column count is read once here, so a holder keeps the count it was built with.
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), getSpanCount()));
            // With nested scrolling off, the inner grid does not start nested scrolls with its
            // parent list.
            recyclerView.setNestedScrollingEnabled(false);
            // Guards against stacking a second spacing decoration on the same grid.
            if (recyclerView.getItemDecorationCount() == 0) {
                GridSpacingItemDecoration.GridSpacingBuilder builder = GridSpacingItemDecoration.newBuilder();
                builder.spacing = itemView.getContext().getResources().getDimensionPixelSize(com.welnofen.R.dimen.spacing_8);
                builder.includeEdge = true;
                GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(builder);
                recyclerView.addItemDecoration(decoration);
            }
        }

        /**
         * Tablets get 5 columns in portrait and 9 in landscape, other devices 3 and 6. For
         * example, a phone held upright shows 3 movies per row.
         */
        public final int getSpanCount() {
            if (DeviceUtils.isTablet()) {
                return ScreenUtils.isPortrait() ? 5 : 9;
            } else {
                return ScreenUtils.isPortrait() ? 3 : 6;
            }
        }

        public void bindMovies(Context context, List<MovieInfo> movies, OnItemClickListener clickListener) {
            // A new adapter is made on every bind, so a recycled holder never shows the previous
            // section's movies.
            BaseQuickAdapter<MovieInfo, BaseViewHolder> adapter = new CommonVideoAdapter(movies);
            adapter.setOnItemClickListener(clickListener);
            recyclerView.setAdapter(adapter);
        }


    }
}
