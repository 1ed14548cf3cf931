/*
 * Application subclass that, on start, configures the shared toast helper and opens the named
 * key-value cache that other code reads through the static cache field.
 */
package com.galderen.movie.common;

import com.blankj.utilcode.util.SPUtils;
import com.k.base.BaseApplication;
import com.galderen.movie.common.rule.constant.RuleConstants;
import com.galderen.movie.common.util.ToastUtils;

public class CommonApplication extends BaseApplication {

    /**
     * Stays null until onCreate has run, so reads made earlier get null.
     */
    public static SPUtils cache;
    public static SPUtils getCache() {
        return cache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        ToastUtils.setDuration(2);
        cache = SPUtils.getInstance(RuleConstants.CACHE_NAME);
    }
}
