/*
 * Applies per-view-type spacing to RecyclerView items under linear, grid or staggered-grid layout
 * managers. SCommonBuilder.forType opens a TypeSpacingBuilder that fills one SpacingProps, and its
 * build() stores that SpacingProps in the builder's SparseArray under the view type.
 * SCommonBuilder.build() hands that same array to the decoration. For each item, getItemOffsets
 * looks up the props for its view type and reads its span index, span size and span count. It
 * checks whether the item starts or ends a run of same-typed rows, then splits cross-axis space
 * between columns and places main-axis space between rows and, where edge flags allow, at the ends
 * of a run.
 */
package com.galderen.movie.common.itemdecoration;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Item 通用的 ItemDecoration，提供了较为简单的函数来显示各个边空
 */
public class SCommonItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Keyed by adapter view type; a type with no entry gets no offsets.
     */
    public SparseArray<SpacingProps> propMap;

    public SCommonItemDecoration(SparseArray<SpacingProps> propMap) {
        // Kept by reference, so props added later through the same SCommonBuilder also reach this
        // decoration.
        this.propMap = propMap;
    }

    public static SCommonBuilder newBuilder() {
        return new SCommonBuilder();
    }

    public SparseArray<SpacingProps> getPropMap() {
        return propMap;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter, or for a view with no adapter position, this returns before setting
        // any offsets.
        if (adapter == null || position == RecyclerView.NO_POSITION) return;
        // The type also drives the edge checks below, where a neighbour of another type counts as
        // a boundary.
        int type = adapter.getItemViewType(position);

        if (propMap != null) {
            SpacingProps props = propMap.get(type);
            // With no props for this type the method returns before outRect.set, so the offsets
            // stay as they were handed in.
            if (props == null) return;

            // These defaults describe one single-span item in a single vertical column; they also
            // apply to any layout manager not matched below.
            int column = 0;
            int row = 1; // item span size
            int lineCount = 1;

            int orientation = RecyclerView.VERTICAL;

            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                // Span index and span size are read from the child's
                // GridLayoutManager.LayoutParams, not from the SpanSizeLookup.
                GridLayoutManager.LayoutParams p = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                column = p.getSpanIndex();
                row = p.getSpanSize();

                GridLayoutManager manager =
                    ((GridLayoutManager) parent.getLayoutManager());
                lineCount = manager.getSpanCount();
                orientation = manager.getOrientation();
            } else if (parent.getLayoutManager() instanceof  StaggeredGridLayoutManager) {

                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                column = p.getSpanIndex();

                StaggeredGridLayoutManager manager =
                    ((StaggeredGridLayoutManager) parent.getLayoutManager());
                lineCount = manager.getSpanCount();
                // Staggered grids have no span sizes, so a full-span item is treated as covering
                // every span and any other item as covering one.
                row = p.isFullSpan() ? lineCount : 1;
                orientation = manager.getOrientation();
            } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                // A linear list is treated as a grid of one column, so column stays 0 and span
                // size stays 1.
                lineCount = 1;
                orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            }

            // -1 marks that there is no item before or after this position.
            int prevPosition = position > 0 ? position - 1 : -1;
            int postPosition = position < adapter.getItemCount() - 1 ? position + 1 : -1;
            int topPosition = -1; // 表格情况下上方 item position
            int bottomPosition = -1; // 表格情况下下方 item position

            // position - column is where this row starts when each earlier item in it spans one
            // column, so one before that is the previous row's last item. For example, span count
            // 3, position 4 and column 1 give 2. When position does not exceed column it stays -1.
            if (position > column) {
                topPosition = position - (column + 1);
            }

            // Steps to the first item of the next row. Span count 3, position 1, column 1 and span
            // 1 give 1 + 2 - 1 + 1 = 3, and a full-width item at 0 with span 3 gives 1. If too few
            // items follow to fill the rest of this row, it stays -1.
            if (position < adapter.getItemCount() - ((lineCount - column))) {
                bottomPosition = position + (lineCount - column) - row + 1;
            }

            // An item starts a run when it is first, follows an item of another type, or has no
            // same-typed item in the row before it. Only such items can get top space in vertical
            // lists, or left space in horizontal ones.
            boolean isTopEdgeItem =
                position == 0 || prevPosition == -1 || type != adapter.getItemViewType(prevPosition) ||
                    topPosition == -1 || type != adapter.getItemViewType(topPosition);
            // Mirrors the start check: an item ends a run when no item of its type follows it in
            // the list or in the next row.
            boolean isBottomEdgeItem =
                position == adapter.getItemCount() - 1 || postPosition == -1 || type != adapter.getItemViewType(postPosition) ||
                    bottomPosition == -1 || type != adapter.getItemViewType(bottomPosition);
            int left = 0, top = 0, right = 0, bottom = 0;

            if (orientation == RecyclerView.VERTICAL) {

                if (props.hasLeftRightEdge()) {
                    // With both side edges on, column c of n gets L*(n-c)/n on the left and
                    // R*(c+span)/n on the right. With n = 3 and L = R = 30 this gives 30/10, 20/20
                    // and 10/30, so inner gaps and outer sides are all 30.
                    left = props.getLeftSpace() * (lineCount - column) / lineCount;
                    right = props.getRightSpace() * ((column) + row) / lineCount;
                } else {
                    // With only one side edge, every item takes the full space on that side and
                    // none on the other.
                    if (props.hasLeftEdge()) {
                        left = props.getLeftSpace();
                    } else if (!props.hasRightEdge()) {
                        // With neither side edge, left is L*c/n and right is R*(n-c-span)/n. For n
                        // = 3 and 30 that gives 0/20, 10/10 and 20/0: nothing at the outer sides,
                        // 30 between columns.
                        left = props.getLeftSpace() * column / lineCount;
                    }
                    if (props.hasRightEdge()) {
                        right = props.getRightSpace();
                    } else if (!props.hasLeftEdge()) {
                        right = props.getRightSpace() * (lineCount - ((column + row) - 1) - 1) / lineCount;
                    }
                }

                // Top space appears only at the start of a run, so the gap between rows comes from
                // the bottom space of the row above.
                if (isTopEdgeItem && (props.hasTopEdge() || props.hasTopBottomEdge())) {
                    top = props.getTopSpace();
                }
                // Every item that does not end a run gets bottom space; an item that ends one gets
                // it only when the bottom edge is on.
                if (isBottomEdgeItem && (props.hasBottomEdge() || props.hasTopBottomEdge())) {
                    bottom = props.getBottomSpace();
                } else if (!isBottomEdgeItem) {
                    bottom = props.getBottomSpace();
                }

            } else {
                // Horizontal scrolling swaps the axes: spans stack top to bottom, so top and
                // bottom space are split across spans with the same formulas.
                if (props.hasTopBottomEdge()) {
                    top = props.getTopSpace() * (lineCount - column) / lineCount;
                    bottom = props.getBottomSpace() * ((column) + row) / lineCount;
                } else {
                    if (props.hasTopEdge()) {
                        top = props.getTopSpace();
                    } else if (!props.hasBottomEdge()) {
                        top = props.getTopSpace() * column / lineCount;
                    }
                    if (props.hasBottomEdge()) {
                        bottom = props.getBottomSpace();
                    } else if (!props.hasTopEdge()) {
                        bottom = props.getBottomSpace() * (lineCount - ((column + row) - 1) - 1) / lineCount;
                    }
                }

                // Left space appears only at the start of a run, and right space follows every
                // item except a run's end, which gets it only with the right edge on.
                if (isTopEdgeItem && (props.hasLeftEdge() || props.hasLeftRightEdge())) {
                    left = props.getLeftSpace();
                }
                if (isBottomEdgeItem && (props.hasRightEdge() || props.hasLeftRightEdge())) {
                    right = props.getRightSpace();
                } else if (!isBottomEdgeItem) {
                    right = props.getRightSpace();
                }
            }

            // All four sides are overwritten, so the type's props alone decide this item's
            // offsets.
            outRect.set(
                left,
                top,
                right,
                bottom);
        }
    }

    /**
     * Fills one SpacingProps for a single view type. Calls chain, a later call overwrites what an
     * earlier one set, and nothing reaches the map until build().
     */
    public static class TypeSpacingBuilder {

        public SCommonBuilder  builder;
        public SpacingProps    props;

        public int type;

        public TypeSpacingBuilder(int type, SCommonBuilder builder) {
            this.type = type;
            this.builder = builder;
            // Starts with every space at 0 and every edge flag false.
            this.props = new SpacingProps();
        }

        // medium API
        public TypeSpacingBuilder allSides(int space) {
            props.setLeftSpace(space);
            props.setTopSpace(space);
            props.setRightSpace(space);
            props.setBottomSpace(space);
            props.setHasLeftEdge(true);
            props.setHasTopEdge(true);
            props.setHasRightEdge(true);
            props.setHasBottomEdge(true);
            return this;
        }

        /**
         * Unlike pairSides, this switches every edge on, since setHasLeftRightEdge and
         * setHasTopBottomEdge each set both flags of their pair.
         */
        public TypeSpacingBuilder sides(int l, int t, int r, int b) {
            props.setLeftSpace(l);
            props.setTopSpace(t);
            props.setRightSpace(r);
            props.setBottomSpace(b);
            props.setHasLeftRightEdge(true);
            props.setHasTopBottomEdge(true);
            return this;
        }

        /**
         * Sets one value for left/right and one for top/bottom. A false flag drops that space at
         * the outer sides of a run but still uses it between items.
         */
        public TypeSpacingBuilder pairSides(int leftRightSpace, int topBottomSpace, boolean hasLeftRight, boolean hasTopBottom) {
            props.setLeftRightSpace(leftRightSpace);
            props.setTopBottomSpace(topBottomSpace);
            props.setHasLeftRightEdge(hasLeftRight);
            props.setHasTopBottomEdge(hasTopBottom);
            return this;
        }

        // small API
        public TypeSpacingBuilder leftSpace(int space) {
            // Each single-side setter stores the space and turns on that side's edge.
            props.setLeftSpace(space);
            props.setHasLeftEdge(true);
            return this;
        }

        public TypeSpacingBuilder topSpace(int space) {
            props.setTopSpace(space);
            props.setHasTopEdge(true);
            return this;
        }

        public TypeSpacingBuilder rightSpace(int space) {
            props.setRightSpace(space);
            props.setHasRightEdge(true);
            return this;
        }

        public TypeSpacingBuilder bottomSpace(int space) {
            props.setBottomSpace(space);
            props.setHasBottomEdge(true);
            return this;
        }

        public TypeSpacingBuilder horizontalSpace(int space) {
            // Sets left and right together and turns on both edges, which the vertical branch of
            // getItemOffsets checks through hasLeftRightEdge.
            props.setLeftRightSpace(space);
            props.setHasLeftRightEdge(true);
            return this;
        }

        public TypeSpacingBuilder topBottomSpace(int space) {
            props.setTopBottomSpace(space);
            props.setHasTopBottomEdge(true);
            return this;
        }

        public TypeSpacingBuilder hasLeftEdge(boolean hasLeftEdge) {
            // These flag setters leave the stored spaces unchanged.
            props.setHasLeftEdge(hasLeftEdge);
            return this;
        }

        public TypeSpacingBuilder hasTopEdge(boolean hasTopEdge) {
            props.setHasTopEdge(hasTopEdge);
            return this;
        }

        public TypeSpacingBuilder hasLeftRightEdge(boolean hasLeftRightEdge) {
            // Sets both the left and the right flag at once.
            props.setHasLeftRightEdge(hasLeftRightEdge);
            return this;
        }

        public TypeSpacingBuilder hasTopBottomEdge(boolean hasTopBottomEdge) {
            props.setHasTopBottomEdge(hasTopBottomEdge);
            return this;
        }

        public TypeSpacingBuilder hasBottomEdge(boolean hasBottomEdge) {
            props.setHasBottomEdge(hasBottomEdge);
            return this;
        }

        public TypeSpacingBuilder hasRightEdge(boolean hasRightEdge) {
            props.setHasRightEdge(hasRightEdge);
            return this;
        }

        public SCommonBuilder build() {
            // Stores the props under this type, replacing any earlier entry for it, and returns
            // the parent builder so another forType can follow.
            builder.getPropMap().put(type, props);
            return builder;
        }

        public TypeSpacingBuilder sidesWithEachEdge(int l, int t, int r, int b,
                                                    boolean hasLeftEdge, boolean hasTopEdge, boolean hasRightEdge, boolean hasBottomEdge) {
            // Spaces are given in left, top, right, bottom order, and each edge flag is set
            // separately.
            props.setLeftSpace(l);
            props.setTopSpace(t);
            props.setRightSpace(r);
            props.setBottomSpace(b);
            props.setHasLeftEdge(hasLeftEdge);
            props.setHasTopEdge(hasTopEdge);
            props.setHasRightEdge(hasRightEdge);
            props.setHasBottomEdge(hasBottomEdge);
            return this;
        }

        public TypeSpacingBuilder sidesWithPairEdges(int l, int t, int r, int b,
                                                     boolean hasTopBottomEdge, boolean hasLeftRightEdge) {
            // In the parameters the top/bottom flag comes before the left/right flag.
            props.setLeftSpace(l);
            props.setTopSpace(t);
            props.setRightSpace(r);
            props.setBottomSpace(b);
            props.setHasLeftRightEdge(hasLeftRightEdge);
            props.setHasTopBottomEdge(hasTopBottomEdge);
            return this;
        }

        /** 使用一个参数设置每个边的空隙和是否要显示所有的边空隙 */
        public TypeSpacingBuilder uniformSidesWithEdges(int space,
                                                        boolean hasLeftEdge, boolean hasTopEdge, boolean hasRightEdge, boolean hasBottomEdge) {
            props.setLeftSpace(space);
            props.setTopSpace(space);
            props.setRightSpace(space);
            props.setBottomSpace(space);
            props.setHasLeftEdge(hasLeftEdge);
            props.setHasTopEdge(hasTopEdge);
            props.setHasRightEdge(hasRightEdge);
            props.setHasBottomEdge(hasBottomEdge);
            return this;
        }
    }

    public static class SCommonBuilder {

        /**
         * One map shared by every TypeSpacingBuilder this builder opens.
         */
        public SparseArray<SpacingProps> propMap;

        public SCommonBuilder() {
            this.propMap = new SparseArray<>();
        }

        public TypeSpacingBuilder forType(int type) {
            return new TypeSpacingBuilder(type, this);
        }

        public SCommonItemDecoration build() {
            // Passes the live map rather than a copy, so later forType(...).build() calls on this
            // builder still change the built decoration.
            return new SCommonItemDecoration(propMap);
        }

        public SparseArray<SpacingProps> getPropMap() {
            return propMap;
        }
    }

    public static class SpacingProps {

        /**
         * Space per side, plus four flags that say whether each side also applies at the outer
         * edge of a run.
         */
        public int leftSpace;
        public int topSpace ;
        public int rightSpace;
        public int bottomSpace;

        public boolean hasLeftEdge;
        public boolean hasTopEdge;
        public boolean hasRightEdge;
        public boolean hasBottomEdge;

        public SpacingProps(int space) {
            // One space on all sides, with all edges on.
            this.leftSpace = space;
            this.topSpace = space;
            this.rightSpace = space;
            this.bottomSpace = space;

            this.hasLeftEdge = true;
            this.hasTopEdge = true;
            this.hasRightEdge = true;
            this.hasBottomEdge = true;
        }

        public SpacingProps(int space, boolean hasTopEdge, boolean hasBottomEdge,
                            boolean hasLeftEdge, boolean hasRightEdge) {
            this.leftSpace = space;
            this.topSpace = space;
            this.rightSpace = space;
            this.bottomSpace = space;

            this.hasLeftEdge = hasLeftEdge;
            this.hasTopEdge = hasTopEdge;
            this.hasRightEdge = hasRightEdge;
            this.hasBottomEdge = hasBottomEdge;
        }

        public SpacingProps(int topBottomSpace, int leftRightSpace,
                            boolean hasTopBottomEdge, boolean hasLeftRightEdge) {
            // Spaces are given by pair, top/bottom first, and each pair shares one flag.
            this.leftSpace = leftRightSpace;
            this.topSpace = topBottomSpace;
            this.rightSpace = leftRightSpace;
            this.bottomSpace = topBottomSpace;

            this.hasLeftEdge = hasLeftRightEdge;
            this.hasTopEdge = hasTopBottomEdge;
            this.hasRightEdge = hasLeftRightEdge;
            this.hasBottomEdge = hasTopBottomEdge;
        }

        public SpacingProps(int topSpace, int bottomSpace, int leftSpace, int rightSpace) {
            // Parameters run top, bottom, left, right with all edges on, whereas the
            // eight-argument constructor runs left, top, right, bottom.
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;

            this.hasLeftEdge = true;
            this.hasTopEdge = true;
            this.hasRightEdge = true;
            this.hasBottomEdge = true;
        }

        public SpacingProps(int topSpace, int bottomSpace, int leftSpace, int rightSpace,
                            boolean hasTopBottomEdge, boolean hasLeftRightEdge) {
            // Same top, bottom, left, right order, with one flag per pair.
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;

            this.hasLeftEdge = hasLeftRightEdge;
            this.hasTopEdge = hasTopBottomEdge;
            this.hasRightEdge = hasLeftRightEdge;
            this.hasBottomEdge = hasTopBottomEdge;
        }

        public SpacingProps(int leftSpace, int topSpace, int rightSpace, int bottomSpace,
                            boolean hasLeftEdge, boolean hasTopEdge, boolean hasRightEdge, boolean hasBottomEdge
        ) {
            // Parameters run left, top, right, bottom, followed by one flag per side.
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
            this.bottomSpace = bottomSpace;
            this.rightSpace = rightSpace;

            this.hasLeftEdge = hasLeftEdge;
            this.hasTopEdge = hasTopEdge;
            this.hasRightEdge = hasRightEdge;
            this.hasBottomEdge = hasBottomEdge;
        }

        /**
         * Leaves every space at 0 and every flag false, the starting state that TypeSpacingBuilder
         * fills in.
         */
        public SpacingProps() {
        }

        public int getRightSpace() {
            return rightSpace;
        }

        public int getBottomSpace() {
            return bottomSpace;
        }

        public boolean hasBottomEdge() {
            return hasBottomEdge;
        }

        public boolean hasLeftEdge() {
            return hasLeftEdge;
        }

        public boolean hasLeftRightEdge() {
            // True only while both side flags are set; getItemOffsets uses it to choose the split
            // that includes the outer edges.
            return this.hasLeftEdge && this.hasRightEdge;
        }

        public boolean hasTopBottomEdge() {
            // True only while both the top and the bottom flag are set.
            return this.hasTopEdge && this.hasBottomEdge;
        }

        public boolean hasRightEdge() {
            return hasRightEdge;
        }

        public boolean hasTopEdge() {
            return hasTopEdge;
        }

        public int getLeftSpace() {
            return leftSpace;
        }

        public int getTopSpace() {
            return topSpace;
        }

        public void setBottomSpace(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        public void setHasBottomEdge(boolean hasBottomEdge) {
            this.hasBottomEdge = hasBottomEdge;
        }

        public void setHasLeftRightEdge(boolean hasLeftRightEdge) {
            // Writes both flags, so it overrides any earlier setHasLeftEdge or setHasRightEdge.
            this.hasLeftEdge = hasLeftRightEdge;
            this.hasRightEdge = hasLeftRightEdge;
        }

        public void setHasLeftEdge(boolean hasLeftEdge) {
            this.hasLeftEdge = hasLeftEdge;
        }

        public void setHasRightEdge(boolean hasRightEdge) {
            this.hasRightEdge = hasRightEdge;
        }

        public void setHasTopBottomEdge(boolean hasTopBottomEdge) {
            // Writes both the top and the bottom flag, overriding earlier single-side calls.
            this.hasTopEdge = hasTopBottomEdge;
            this.hasBottomEdge = hasTopBottomEdge;
        }

        public void setLeftRightSpace(int leftRightSpace) {
            // Writes both sides; a later setLeftSpace or setRightSpace can make them differ again.
            this.leftSpace = leftRightSpace;
            this.rightSpace = leftRightSpace;
        }

        public void setHasTopEdge(boolean hasTopEdge) {
            this.hasTopEdge = hasTopEdge;
        }

        public void setLeftSpace(int leftSpace) {
            this.leftSpace = leftSpace;
        }

        public void setTopBottomSpace(int topBottomSpace) {
            // Writes both top and bottom, just as setLeftRightSpace does for the sides.
            this.topSpace = topBottomSpace;
            this.bottomSpace = topBottomSpace;
        }

        public void setRightSpace(int rightSpace) {
            this.rightSpace = rightSpace;
        }

        public void setTopSpace(int topSpace) {
            this.topSpace = topSpace;
        }
    }
}
