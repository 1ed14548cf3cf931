package com.galderen.movie.view.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galderen.movie.view.SearchHistoryView;

/**
 * Tags in wrapping rows, each one toggled by a tap; the listener hears the tag and whether it was
 * just chosen (true) or given up (false).
 */
public class TagGroup extends SearchHistoryView {
    public interface OnTagClickListener {
        void onTagClick(String tag, boolean isDeleteAction);
    }

    private OnTagClickListener listener;

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(String... tags) {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (final String tag : tags) {
            final TextView view = new TextView(getContext());
            view.setText(tag);
            view.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            paint(view, false);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean chosen = !view.isSelected();
                    paint(view, chosen);
                    if (listener != null) {
                        listener.onTagClick(tag, chosen);
                    }
                }
            });
            addView(view);
        }
    }

    private void paint(TextView view, boolean chosen) {
        view.setSelected(chosen);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(100);
        bg.setStroke(2, Color.parseColor("#FE4284"));
        bg.setColor(chosen ? Color.parseColor("#FE4284") : Color.WHITE);
        view.setBackground(bg);
        view.setTextColor(chosen ? Color.WHITE : Color.parseColor("#FE4284"));
    }
}
