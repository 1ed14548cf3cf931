package app.movie.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Whether an item of a list is on screen, so callers scroll to it only when it is not.
 */
public class RecyclerVisibility {

    /**
     * True when the item at position is completely visible. Lists without a LinearLayoutManager
     * and position -1 count as not visible.
     */
    public static boolean isPositionVisible(RecyclerView recyclerView, int position) {
        if (position < 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int last = layoutManager.findLastCompletelyVisibleItemPosition();
        return first != RecyclerView.NO_POSITION && position >= first && position <= last;
    }
}
