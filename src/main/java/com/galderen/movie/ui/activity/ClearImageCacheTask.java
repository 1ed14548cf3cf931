/*
 * Clears the image disk cache on an IO thread, then refreshes the cache preference summary with
 * the new total.
 */
package com.galderen.movie.ui.activity;

import com.blankj.utilcode.util.ThreadUtils;

import app.movie.core.ImageCacheManager;

public class ClearImageCacheTask extends ThreadUtils.SimpleTask<Object> {

    public final CacheMenuClickListener menuListener;

    public ClearImageCacheTask(CacheMenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public Object doInBackground() throws Throwable {
        // requireContext is called here on the IO thread, so the fragment must still be attached
        // when the task runs, or it throws.
        ImageCacheManager.getInstance().clearGlideDiskCache(menuListener.preferenceListener.fragment.requireContext());
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        //更新大小
        SettingsActivity.SettingsFragment.invokeCalcCacheSize(menuListener.preferenceListener.fragment, menuListener.preferenceListener.preference);
    }
}
