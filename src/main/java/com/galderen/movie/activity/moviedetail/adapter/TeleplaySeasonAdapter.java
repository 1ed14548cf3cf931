/*
 * Displays a list of season entries as fixed-size text tabs, colors the one at the selected index
 * and forwards taps to a registered listener. Callers append seasons with addAll, set the
 * highlighted index with setChoiceSeason and register the listener. onBindViewHolder reads all
 * three each time a row is bound, so the shared seasonList and selectedPosition decide every row's
 * look.
 */
package com.galderen.movie.activity.moviedetail.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.entity.videodetail.MovieDetailEntity;
import com.galderen.vcinemalibrary.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: 电视剧的季adapter
 */
public class TeleplaySeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private OnRecyclerItemListener itemClickListener;

    /**
     * Backing list, which this class appends to only through addAll. getDataList hands out this
     * same instance, so edits made through it are not reported to the RecyclerView.
     */
    private List<MovieDetailEntity.MovieSeasonEntity> seasonList = new ArrayList<>();

    /**
     * Defaults to 0, so the first season is highlighted until setChoiceSeason is called.
     */
    private int selectedPosition;

    public TeleplaySeasonAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void addAll(Collection<MovieDetailEntity.MovieSeasonEntity> list) {
        // The old size is the first inserted index. An empty collection makes addAll return false,
        // so no insert notification is sent.
        int position = seasonList.size();
        if (this.seasonList.addAll(list)) {
            this.notifyItemRangeInserted(position, list.size());
        }
    }

    /**
     * Only records the index; rows already on screen keep their old color until they are bound
     * again.
     */
    public void setChoiceSeason(int choicePosition) {
        this.selectedPosition = choicePosition;
    }

    public List<MovieDetailEntity.MovieSeasonEntity> getDataList() {
        return this.seasonList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_item_tags_layout,
                parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TagViewHolder viewHolder = (TagViewHolder) holder;

        final MovieDetailEntity.MovieSeasonEntity entity = this.seasonList.get(position);
        int space = (int) context.getResources().getDimension(R.dimen.space_14);
        int horizontalSpace = space * 5;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        // Uses the shorter screen side so the tab width is the same in portrait and landscape.
        if (screenWidth > screenHeight) {
            screenWidth = screenHeight;
        }

        // Each tab is five twenty-fourths of the short side minus five spacings, truncated; for
        // example, a short side of 1080 px with space_14 at 42 px gives (1080 - 210) * 5 / 24 =
        // 181 px.
        int width = (screenWidth - horizontalSpace) * 5 / 24;
        int height = (int)context.getResources().getDimension(R.dimen.space_30);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        viewHolder.titleView.setLayoutParams(layoutParams);

        // Only the last tab shows the trailing view.
        if (position == seasonList.size() - 1) {
            viewHolder.rightView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(entity.movie_name);

        if (selectedPosition == position) {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_FE4284));
        } else {
            viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.color_222222));
        }
        // The entity and position are captured at bind time and passed back unchanged on tap.
        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemView(entity, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return seasonList == null ? 0 : seasonList.size();
    }

    public void setOnItemClickListener(OnRecyclerItemListener listener) {
        this.itemClickListener = listener;
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View rightView;
        public TagViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_tag);
            rightView = itemView.findViewById(R.id.rightView);
        }
    }

    public interface OnRecyclerItemListener {
        void onItemView(MovieDetailEntity.MovieSeasonEntity entity, int position);
    }

}
