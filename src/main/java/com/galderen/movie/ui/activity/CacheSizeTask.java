/*
 * Measures the image and API cache sizes off the main thread and appends each formatted size to
 * the matching row text of the shown cache menu. doInBackground returns a map keyed by row index;
 * onSuccess, which ThreadUtils runs on the main thread, rewrites the adapter items and notifies
 * the adapter.
 */
package com.galderen.movie.ui.activity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import core.CastActions;
import app.movie.core.ImageCacheManager;
import com.kongzue.dialogx.util.BottomMenuArrayAdapter;

public class CacheSizeTask extends ThreadUtils.SimpleTask<Object> {

    public final AdapterRefreshRunnable refreshRunnable;

    public final BottomMenuArrayAdapter adapter;

    public CacheSizeTask(AdapterRefreshRunnable refreshRunnable, BottomMenuArrayAdapter adapter) {
        this.refreshRunnable = refreshRunnable;
        this.adapter = adapter;
    }

    @Override
    public Object doInBackground() throws Throwable {
        Map<Integer, String> cacheSize = new HashMap<>();
        // The fragment context is reached through the runnable, its dialog callback and the
        // preference listener.
        String imageCacheSizeText = SettingsActivity.SettingsFragment.formatSize(ImageCacheManager.getInstance().getCacheSize(refreshRunnable.callback.listener.fragment.requireContext()));
        cacheSize.put(0, imageCacheSizeText);
        String apiCacheSizeText = SettingsActivity.SettingsFragment.formatSize(CastActions.getInstance().getCacheSize());
        cacheSize.put(1, apiCacheSizeText);
        return cacheSize;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) return;
        Map<Integer, String> sizeValue = (Map<Integer, String>) result;
        // A row with no map entry gets null, which TextUtils.isEmpty treats as empty, so its text
        // is unchanged; row 0 "图片缓存" with size "1.50KB" becomes "图片缓存（1.50KB）".
        for (int i = 0; i < adapter.objects.size(); i++) {
            String text = (String) adapter.objects.get(i);
            String size = sizeValue.get(i);
            if (!TextUtils.isEmpty(size)) {
                adapter.objects.set(i, text + "（" + size + "）");
            }
        }
        adapter.notifyDataSetChanged();
    }
}
