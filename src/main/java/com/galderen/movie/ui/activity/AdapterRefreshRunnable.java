/*
 * Looks up the bottom-menu adapter of the shown cache list and starts an IO task that fills in
 * cache sizes. CacheDialogCallback posts this runnable onto the list view, so the lookup runs in a
 * later UI-thread pass.
 */
package com.galderen.movie.ui.activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.kongzue.dialogx.util.BottomMenuArrayAdapter;
import com.kongzue.dialogx.util.views.BottomDialogListView;

public class AdapterRefreshRunnable implements Runnable {

    public final CacheDialogCallback callback;

    public final BottomDialogListView listView;

    public AdapterRefreshRunnable(CacheDialogCallback callback, BottomDialogListView listView) {
        this.callback = callback;
        this.listView = listView;
    }

    @Override
    public void run() {
        // The cast holds because CacheDialogCallback posts this runnable only after checking that
        // the adapter is a BottomMenuArrayAdapter.
        BottomMenuArrayAdapter adapter = (BottomMenuArrayAdapter) listView.getAdapter();
        ThreadUtils.executeByIo(new CacheSizeTask(this, adapter));
    }
}
