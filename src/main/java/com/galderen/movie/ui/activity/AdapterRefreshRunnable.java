package com.galderen.movie.ui.activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.kongzue.dialogx.util.views.DialogListView;

import menu.MenuTextAdapter;

/**
 * Starts CacheSizeTask against the adapter currently held by the dialog's list view.
 */
public class AdapterRefreshRunnable implements Runnable {

    public final CacheDialogCallback callback;

    public final DialogListView listView;

    public AdapterRefreshRunnable(CacheDialogCallback callback, DialogListView listView) {
        this.callback = callback;
        this.listView = listView;
    }

    @Override
    public void run() {
        // The cast holds because CacheDialogCallback posts this only when the adapter is a
        // MenuTextAdapter.
        MenuTextAdapter adapter = (MenuTextAdapter) listView.getAdapter();
        ThreadUtils.Oooo0o(new CacheSizeTask(this, adapter));
    }
}
