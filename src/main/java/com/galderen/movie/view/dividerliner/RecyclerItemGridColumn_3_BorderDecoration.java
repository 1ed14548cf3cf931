package com.galderen.movie.view.dividerliner;

import android.content.Context;

/**
 * Even gaps of spacingDp between the items of a three-column grid and around its outer edges.
 */
public class RecyclerItemGridColumn_3_BorderDecoration extends RecyclerItemGridColumn_3_Decoration {
    public RecyclerItemGridColumn_3_BorderDecoration(Context context, int spacingDp, int color) {
        super(context, spacingDp, color);
    }

    @Override
    protected boolean withBorder() {
        return true;
    }
}
