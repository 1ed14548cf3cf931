/*
 * A plain view that starts with a fixed circular background drawable and can recolor that
 * drawable's outline from a string code.
 */
package com.galderen.movie.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galderen.movie.R;

/**
 * 有默认背景
 */
public class CircleFrame extends View {
    public CircleFrame(Context context) {
        super(context);
        initBackground();
    }

    public CircleFrame(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBackground();
    }

    public CircleFrame(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    private void initBackground() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_home_daily));
    }

    /**
     * Null, empty or "0" leaves the background unchanged, including any stroke set by an earlier
     * call. "1" gives a 4 px stroke in one color and any other value a 4 px stroke in another. The
     * background must be a GradientDrawable; mutate() stops the change from reaching other users
     * of the same resource.
     */
    public CircleFrame update(String this_control_id) {
        if (!TextUtils.isEmpty(this_control_id) && !"0".equals(this_control_id)) {
            GradientDrawable drawable = (GradientDrawable) getBackground().mutate();
            if (this_control_id.equals("1")) {
                drawable.setStroke(4, Color.parseColor("#7dbeff"));
            } else {
                drawable.setStroke(4, Color.parseColor("#ff64a2"));
            }
        }
        return this;
    }
}
