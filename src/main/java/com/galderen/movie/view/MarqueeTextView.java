package com.galderen.movie.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scrolling title of the cache and trailer pages: com.galderen.movie.widget.view.MarqueeTextView.
 */
public class MarqueeTextView extends com.galderen.movie.widget.view.MarqueeTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
