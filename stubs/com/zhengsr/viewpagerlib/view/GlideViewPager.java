// Stands in for ViewPagerHelper's view.GlideViewPager (com.zhengsr.viewpagerlib, JitPack only, not served): the same pager as BannerViewPager, for pages that load their own images.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class GlideViewPager extends BannerViewPager {

    public GlideViewPager(Context context) {
        super(context);
    }

    public GlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
