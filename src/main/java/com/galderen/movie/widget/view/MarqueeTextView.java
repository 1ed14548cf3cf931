/*
 * A TextView that reports itself as focused while its marquee flag is on, so single-line marquee
 * scrolling runs without real focus. Every constructor turns the flag on through init.
 */
package com.galderen.movie.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 让 TextView 的跑马灯效果在未获得焦点时也有效
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Read by isFocused on every call, so changing it takes effect the next time TextView checks
     * focus.
     */
    private boolean isMarquee;

    private void init() {
        //设置跑马灯效果
        setMarquee(true);
    }

    @Override
    public boolean isFocused() {
        // With the flag off, the real focus state is returned.
        return isMarquee ? isMarquee : super.isFocused();
    }

    /**
     * Passing false only ends the focus override; ellipsize stays MARQUEE and the text stays
     * single-line.
     */
    public void setMarquee(boolean isMarquee) {
        this.isMarquee = isMarquee;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
