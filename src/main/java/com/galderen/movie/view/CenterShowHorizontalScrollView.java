/*
 * A horizontal scroll view that holds a single horizontal LinearLayout and can scroll a chosen
 * item to the middle of the screen. Items are added through addItemView, which tags each one with
 * a position. onClicked reads that tag, or takes the position directly, and uses it as the child
 * index.
 */
package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.AppUtil;

public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout container;
    private Context context;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, layoutParams);
    }

    /**
     * The tag must equal the child's index in the container. The scroll target is the item's left
     * edge minus half the screen width plus half the item width: screen 1080, item left 900 and
     * item width 200 give 900 - (540 - 100) = 460.
     */
    public void onClicked(View view) {
        if (view.getTag(R.id.item_position) != null) {
            int position = (int) view.getTag(R.id.item_position);
            View itemView = container.getChildAt(position);
            int textViewLength = itemView.getWidth();
            int screenWidth = AppUtil.getScreenRealWidth(context);
            smoothScrollTo(itemView.getLeft() - (screenWidth / 2 - textViewLength / 2), 0);
        }
    }

    public void onClicked(int position) {
        View itemView = container.getChildAt(position);
        int textViewLength = itemView.getWidth();
        int screenWidth = AppUtil.getScreenRealWidth(context);
        smoothScrollTo(itemView.getLeft() - (screenWidth / 2 - textViewLength / 2), 0);
    }

    public LinearLayout getLinear() {
        return container;
    }

    public void addItemView(View view, int pos) {
        view.setTag(R.id.item_position, pos);
        container.addView(view);
    }

}
