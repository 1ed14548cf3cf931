package com.galderen.movie.view.dividerliner;

/**
 * A divider of a height given in pixels in the given colour below every item of a vertical list
 * but the last.
 */
public class RecyclerViewItemDecoration extends RecyclerItemVerticalDecoration {
    public RecyclerViewItemDecoration(int heightPx, int color) {
        super(null, heightPx, color, true);
    }
}
