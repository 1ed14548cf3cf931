package com.galderen.movie.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * The search page's floating title: the chosen filter values in one line, fading in as the filter
 * panel scrolls away.
 */
public class MovieScreenTitleView extends AppCompatTextView {
    public MovieScreenTitleView(Context context) {
        super(context);
    }

    public MovieScreenTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> values) {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(TextUtils.join(" · ", values));
    }

    /**
     * The text's opacity, 0 (hidden) to 1.
     */
    public void updateTextAlpha(float alpha) {
        setTextColor(getTextColors().withAlpha((int) (Math.max(0f, Math.min(1f, alpha)) * 255)));
    }
}
