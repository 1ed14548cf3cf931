package com.galderen.movie.view.dividerliner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacingDp in the given colour between the items of a three-column grid (none at the
 * outer edges).
 */
public class RecyclerItemGridColumn_3_Decoration extends RecyclerView.ItemDecoration {
    protected static final int COLUMNS = 3;
    protected final int spacing;
    private final Paint paint = new Paint();
    private final Rect bounds = new Rect();

    public RecyclerItemGridColumn_3_Decoration(Context context, int spacingDp, int color) {
        spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(color);
    }

    /**
     * Whether the grid also has the gap around its outer edges.
     */
    protected boolean withBorder() {
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % COLUMNS;
        if (withBorder()) {
            outRect.left = spacing - column * spacing / COLUMNS;
            outRect.right = (column + 1) * spacing / COLUMNS;
            outRect.top = position < COLUMNS ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / COLUMNS;
            outRect.right = spacing - (column + 1) * spacing / COLUMNS;
            outRect.top = position >= COLUMNS ? spacing : 0;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }
}
