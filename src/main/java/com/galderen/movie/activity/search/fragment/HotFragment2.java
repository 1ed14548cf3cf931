/*
 * Shows a hot-search list as a three-column grid and opens the movie detail screen when an item is
 * tapped. initView builds the grid and its spacing decoration. initData then attaches
 * HotSearchAdapter2, fills it from the fragment's "list" argument and wires up the click handler.
 * On a tap, the handler logs an action whose code depends on currentPosition, which the host sets
 * through setCurrentPosition, and then starts MovieDetailAndCommentActivity with the movie id.
 */
package com.galderen.movie.activity.search.fragment;

import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galderen.movie.R;
import com.galderen.movie.activity.base.BaseFragment2;
import com.galderen.movie.activity.moviedetail.MovieDetailAndCommentActivity;
import com.galderen.movie.activity.search.adapter.HotSearchAdapter2;
import com.galderen.movie.entity.search.HotTitleValue;
import com.galderen.movie.utils.NoFastClickUtils;
import com.galderen.movie.vclog.VCLogGlobal;
import com.galderen.movie.view.dividerliner.RecyclerItemGridColumn_3_BorderDecoration;

import java.util.ArrayList;

public class HotFragment2 extends BaseFragment2 {
    /**
     * Item spacing shared by the grid decoration and the adapter, so both are built with the same
     * value.
     */
    private int spacing = 14;
    private RecyclerView recyclerView;
    private HotSearchAdapter2 adapter;
    private static final String logTag = "HotFragment2";
    /**
     * Chooses the action-log code on click. 0 and 1 each log a different code. Any other value
     * logs nothing but still opens the detail screen.
     */
    private int currentPosition;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerItemGridColumn_3_BorderDecoration recyclerItemGridColumn_3_borderDecoration = new RecyclerItemGridColumn_3_BorderDecoration(getActivity(), spacing, ContextCompat.getColor(getActivity(), R.color.transparent));
        recyclerView.addItemDecoration(recyclerItemGridColumn_3_borderDecoration);
    }

    @Override
    protected void initData() {
        // Relies on recyclerView being set by initView; if initData ran first, setAdapter would
        // throw a NullPointerException.
        adapter = new HotSearchAdapter2(R.layout.item_hot_search, spacing);
        recyclerView.setAdapter(adapter);
        if (getArguments() != null) {
            // Items come from the "list" parcelable array. When the fragment has no arguments at
            // all, the adapter keeps the contents it was created with.
            ArrayList data = getArguments().getParcelableArrayList("list");
            adapter.setNewData(data);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (NoFastClickUtils.noFastClick()) {
                    // Reads from the fragment's adapter field through HotFragment2.this, because
                    // the listener's own adapter parameter shadows that field.
                    HotTitleValue data = HotFragment2.this.adapter.getData().get(position);
                    if (data == null) return;
                    if (currentPosition == 0) {
                        VCLogGlobal.getInstance().setActionLog("Q15", "" + data.movie_id);
                    } else if (currentPosition == 1) {
                        VCLogGlobal.getInstance().setActionLog("Q16", "" + data.movie_id);
                    }
                    Intent intent = new Intent(getActivity(), MovieDetailAndCommentActivity.class);
                    intent.putExtra("MOVIE_ID", data.movie_id);
                    intent.putExtra("FROM_PAGE_CODE", "X8");

                    intent.putExtra("IS_FROM_HOT_SEARCH", true);

                    startActivity(intent);


                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot2;
    }

    @Override
    protected void retry() {

    }

    @Override
    protected View getStateViewRetryView() {
        return null;
    }
}
