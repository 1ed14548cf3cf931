/*
 * Ties the cache menu's lifecycle to its shared selection state. Showing the menu schedules a size
 * lookup on its list, and dismissing it forgets the chosen cache types so the next opening starts
 * with none selected.
 */
package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.util.BottomMenuArrayAdapter;
import com.kongzue.dialogx.util.views.BottomDialogListView;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

public class CacheDialogCallback extends BaseDialogLifecycleCallback<BottomDialog> {

    public final CacheManagePreferenceListener listener;

    public CacheDialogCallback(CacheManagePreferenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(BottomDialog dialog) {
        super.onDismiss(dialog);
        CacheManagePreferenceListener.setSelectedCacheTypes(listener, null);
    }

    @Override
    public void onShow(BottomDialog dialog) {
        super.onShow(dialog);
        // The first child of the dialog's list box is taken as the menu list; a box with no
        // children yields null and the method stops.
        BottomDialogListView listView = (BottomDialogListView) dialog.getDialogImpl().boxList.getChildAt(0);
        if (listView == null) return;
        // The adapter type check keeps the cast in AdapterRefreshRunnable valid.
        if (!(listView.getAdapter() instanceof BottomMenuArrayAdapter)) return;
        listView.post(new AdapterRefreshRunnable(this, listView));
    }
}
