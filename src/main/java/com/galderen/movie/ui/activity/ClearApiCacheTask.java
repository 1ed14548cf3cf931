/*
 * Clears the API cache on an IO thread, then recalculates the combined cache size on the cache
 * preference once ThreadUtils delivers onSuccess on the main thread.
 */
package com.galderen.movie.ui.activity;

import com.blankj.utilcode.util.ThreadUtils;

import core.CastActions;

public class ClearApiCacheTask extends ThreadUtils.SimpleTask<Object> {

    public final CacheMenuClickListener menuListener;

    public ClearApiCacheTask(CacheMenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public Object doInBackground() throws Throwable {
        //清空接口缓存
        CastActions.getInstance().clearCache();
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        //更新大小
        SettingsActivity.SettingsFragment.invokeCalcCacheSize(menuListener.preferenceListener.fragment, menuListener.preferenceListener.preference);
    }
}
