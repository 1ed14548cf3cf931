// Stands in for ViewPagerHelper's callback.PageHelperListener (com.zhengsr.viewpagerlib, JitPack only, not served): binds one page's view to its data.
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public interface PageHelperListener<T> {

    void getItemView(View view, T data);
}
