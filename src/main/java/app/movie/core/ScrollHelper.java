package app.movie.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll-to-top for lists, and the callback a page implements so a repeated tap on its tab or
 * toolbar can reach it.
 */
public class ScrollHelper {

    /**
     * Lists further down than this jump close to the top first, so the smooth scroll stays short.
     */
    private static final int JUMP_THRESHOLD = 20;

    /**
     * Implemented by pages that react to a repeated tap on their tab, usually by scrolling to the
     * top.
     */
    public interface ActionListener {
        void onAction();
    }

    public static void quickScrollToTop(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so grids take the same path.
        if (layoutManager instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (first > JUMP_THRESHOLD) {
                recyclerView.scrollToPosition(JUMP_THRESHOLD);
            }
        }
        recyclerView.smoothScrollToPosition(0);
    }
}
