// Stands in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration, not served): a divider of one width and colour on the sides of each item that the subclass names.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int width;
    private final Paint paint = new Paint();

    /** lineWidthDp: the divider's width in dp. */
    public Y_DividerItemDecoration(Context context, int lineWidthDp, int color) {
        width = (int) (lineWidthDp * context.getResources().getDisplayMetrics().density + 0.5f);
        paint.setColor(color);
    }

    /** {left, top, right, bottom}: the sides of the item at this position that get a divider. */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? width : 0, sides[1] ? width : 0, sides[2] ? width : 0, sides[3] ? width : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(child));
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (sides[0]) {
                c.drawRect(l - width, t, l, b, paint);
            }
            if (sides[1]) {
                c.drawRect(l, t - width, r, t, paint);
            }
            if (sides[2]) {
                c.drawRect(r, t, r + width, b, paint);
            }
            if (sides[3]) {
                c.drawRect(l, b, r, b + width, paint);
            }
        }
    }
}
