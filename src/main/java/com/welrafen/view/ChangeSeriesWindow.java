package com.welrafen.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.galderen.movie.R;

/**
 * A panel at the right of the player holding the episode grid.
 */
public class ChangeSeriesWindow extends PopupWindow {

    private final SeriesGridView seriesGridView;

    public ChangeSeriesWindow(Activity activity) {
        super(activity);
        seriesGridView = new SeriesGridView(activity);
        setContentView(seriesGridView);
        setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, activity.getResources().getDisplayMetrics()));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.pumpkin_player_panel)));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public SeriesGridView getSeriesGridView() {
        return seriesGridView;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.END, 0, 0);
    }
}
