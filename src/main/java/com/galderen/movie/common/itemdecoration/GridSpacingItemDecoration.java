/*
 * Adds spacing around the cells of a RecyclerView laid out by a GridLayoutManager, taking each
 * item's span size from its SpanSizeLookup. GridSpacingBuilder collects the values, and its
 * build() passes them to the constructor. getItemOffsets splits the horizontal gap between
 * neighbouring columns so that every inner gap adds up to the full value. Vertical space goes
 * either around the outer edge as well (includeEdge) or only between rows.
 */
package com.galderen.movie.common.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid ItemDecoration,同时满足 SpanSizeLookup
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int         horizontalSpacing;
    public int         verticalSpacing;
    public boolean     includeEdge;

    public GridLayoutManager layoutManager;

    public GridSpacingItemDecoration(GridSpacingBuilder builder) {
        this.includeEdge = builder.includeEdge;
        // A non-zero spacing overrides both separate values; leaving it at 0 uses
        // horizontalSpacing and verticalSpacing as set on the builder.
        if (builder.spacing != 0) {
            this.horizontalSpacing = builder.spacing;
            this.verticalSpacing = builder.spacing;
        } else {
            this.horizontalSpacing = builder.horizontalSpacing;
            this.verticalSpacing = builder.verticalSpacing;
        }
    }

    public static GridSpacingBuilder newBuilder() {
        return new GridSpacingBuilder();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Cached on the first call and not refreshed afterwards; the cast requires the parent's
        // layout manager to be a GridLayoutManager.
        if (layoutManager == null) {
            layoutManager = (GridLayoutManager) parent.getLayoutManager();
        }

        int spanCount = layoutManager.getSpanCount(); //总列数
        int position = parent.getChildAdapterPosition(view); // item position

        int childLength = spanCount;
        int totalItemCount = parent.getAdapter().getItemCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        boolean isLastRow;
        boolean isFirstRow;
        int childColumn;
        int spanSize = spanSizeLookup.getSpanSize(position); // item span
        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);

            childColumn = spanIndex;
            if (spanSize == 1) {
                // A single-span item is in the last row when the next row's first position lies
                // past the last index. With 3 columns and 7 items, position 4 at column 1 gives 6,
                // which is not past 6, so it is not last.
                isLastRow = (position + childLength - childColumn) > (totalItemCount - 1);
            } else {
                isLastRow = spanSizeLookup.getSpanGroupIndex(position, spanCount)
                    == spanSizeLookup.getSpanGroupIndex(totalItemCount - 1, spanCount);
            }
        isFirstRow = spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0;

        if (includeEdge) {
            // Column c of n gets h - c*h/n on the left and (c+span)*h/n on the right. For n = 3
            // and h = 30 the columns get 30/10, 20/20 and 10/30, so both outer edges and each
            // inner gap are 30.
            outRect.left = horizontalSpacing - childColumn * horizontalSpacing / childLength;
            outRect.right =
                (childColumn + spanSize) * horizontalSpacing / childLength;

            outRect.top = verticalSpacing;
            outRect.bottom = isLastRow ? verticalSpacing : 0;
        } else {
            // Without edges the same split drops the outer space: 0/20, 10/10 and 20/0 for n = 3
            // and h = 30.
            outRect.left = childColumn * horizontalSpacing / childLength;
            outRect.right =
                horizontalSpacing - (childColumn + spanSize) * horizontalSpacing / childLength;

            // Bottom is not set in this branch, so rows are separated only by the top offset of
            // the row below.
            outRect.top = isFirstRow ? 0 : verticalSpacing;
        }
    }

    public final static class GridSpacingBuilder {

        public int horizontalSpacing;
        public int verticalSpacing;
        public int spacing  = 0;
        public boolean includeEdge;

        public GridSpacingBuilder setVerticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        public GridSpacingBuilder setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }

        public GridSpacingItemDecoration build() {
            return new GridSpacingItemDecoration(this);
        }

        public GridSpacingBuilder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public GridSpacingBuilder setSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }
    }
}
