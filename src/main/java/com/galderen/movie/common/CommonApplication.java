package com.galderen.movie.common;

import com.blankj.utilcode.util.oo0oOO0_2;
import com.k.base.BaseApplication;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.util.ToastUtils;

public class CommonApplication extends BaseApplication {

    public static oo0oOO0_2 cache;
    public static oo0oOO0_2 getCache() {
        return cache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        ToastUtils.setDuration(2);
        // Assigned after super.onCreate(), so getCache() returns null until this line has run.
        cache = oo0oOO0_2.OooOO0O(RuleConstants.CACHE_NAME);
    }
}
