package com.galderen.movie.view.snaphelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a RecyclerView one item at a time and reports the item a fling or drag settles on.
 */
public class CustomSnapHelper extends PagerSnapHelper {
    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }

    private OnPageSelectListener listener;

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(@Nullable final RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || listener == null || rv.getLayoutManager() == null) {
                    return;
                }
                android.view.View snapView = findSnapView(rv.getLayoutManager());
                if (snapView != null) {
                    listener.onPageSelected(rv.getLayoutManager().getPosition(snapView));
                }
            }
        });
    }
}
