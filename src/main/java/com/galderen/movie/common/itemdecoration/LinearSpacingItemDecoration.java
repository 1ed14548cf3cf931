/*
 * Spaces the items of a LinearLayoutManager list by giving each item spacing on its leading side
 * and on both cross-axis sides, and the last item its trailing side as well. Consecutive items are
 * therefore one spacing apart, and the list is framed by one spacing.
 */
package com.galderen.movie.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *   线性的ItemDecoration
 *   此处线性包含了 水平线性 和 垂直线性
 */
public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int                  spacing;
    public LinearLayoutManager  layoutManager;

    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation clears outRect, so any side not assigned below stays at zero.
        super.getItemOffsets(outRect, view, parent, state);

        if (layoutManager == null) {
            // Cached once and not refreshed; the cast also accepts GridLayoutManager, which
            // extends LinearLayoutManager.
            layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        }

        // Vertical lists put the spacing above each item and horizontal lists put it to the left,
        // so only the last item needs the trailing side.
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {

            // Last item
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = spacing;
            }

            outRect.top = spacing;
            outRect.left = spacing;
            outRect.right = spacing;

        } else {

            // Last item
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = spacing;
            }

            outRect.top = spacing;
            outRect.left = spacing;
            outRect.bottom = spacing;
        }
    }
}
