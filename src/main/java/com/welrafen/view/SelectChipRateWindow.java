package com.welrafen.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galderen.movie.R;
import com.welrafen.vd.PumpkinDataSource;

/**
 * A panel at the right of the player listing the qualities of a source, the one that plays
 * marked; a tap tells the listener the position and the quality name (the key before its "_").
 */
public class SelectChipRateWindow extends PopupWindow {

    private final Activity activity;
    private final LinearLayout listLayout;
    private OnChangeChipRateSelectListener onChangeChipRateSelectListener;

    public SelectChipRateWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        listLayout = new LinearLayout(activity);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setGravity(Gravity.CENTER);
        setContentView(listLayout);
        setWidth(dp(200));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.pumpkin_player_panel)));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnChangeChipRateSelectListener(OnChangeChipRateSelectListener listener) {
        this.onChangeChipRateSelectListener = listener;
    }

    public void setData(PumpkinDataSource dataSource) {
        listLayout.removeAllViews();
        for (int i = 0; i < dataSource.urlsMap.size(); i++) {
            String key = dataSource.getKeyFromDataSource(i);
            final int index = i;
            final String chipRate = key.contains("_") ? key.substring(0, key.indexOf('_')) : key;
            TextView item = new TextView(activity);
            item.setGravity(Gravity.CENTER);
            item.setMinHeight(dp(48));
            item.setText(chipRate);
            item.setTextColor(ContextCompat.getColor(activity, i == dataSource.currentUrlIndex
                    ? R.color.pumpkin_player_selected : R.color.pumpkin_player_text));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onChangeChipRateSelectListener != null) {
                        onChangeChipRateSelectListener.onChanged(index, chipRate);
                    }
                }
            });
            listLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.END, 0, 0);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    public interface OnChangeChipRateSelectListener {
        void onChanged(int selectedIndex, String chipRateStr);
    }
}
