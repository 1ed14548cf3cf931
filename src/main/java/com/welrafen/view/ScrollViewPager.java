package com.welrafen.view;

import android.content.Context;
import android.util.AttributeSet;

import com.k.widget.view.NoScrollViewPager;

/**
 * A pager that pages by swiping; a video view on one of its pages turns paging off (setNoScroll)
 * while the finger drags the video's progress bar.
 */
public class ScrollViewPager extends NoScrollViewPager {

    public ScrollViewPager(Context context) {
        super(context);
        setNoScroll(false);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(false);
    }
}
