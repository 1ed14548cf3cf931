package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.util.views.DialogListView;
import com.galderen.movie.ui.dialog.dialogx.BaseDialogLifecycleCallback;

import menu.MenuTextAdapter;

/**
 * Clears the cache selection in one callback and starts the size labels in the other.
 */
public class CacheDialogCallback extends BaseDialogLifecycleCallback<BottomDialog> {

    public final CacheManagePreferenceListener listener;

    public CacheDialogCallback(CacheManagePreferenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void OooO00o(BottomDialog dialog) {
        super.OooO00o(dialog);
        // Resets the selection so a later dialog starts with no cache types chosen.
        CacheManagePreferenceListener.setSelectedCacheTypes(listener, null);
    }

    @Override
    public void OooO0O0(BottomDialog dialog) {
        super.OooO0O0(dialog);
        // The menu list is taken as child 0 of the dialog's container. The refresh is posted so it
        // runs after the current UI work.
        DialogListView listView = (DialogListView) dialog.o000ooO().OooOO0o.getChildAt(0);
        if (listView == null) return;
        if (!(listView.getAdapter() instanceof MenuTextAdapter)) return;
        listView.post(new AdapterRefreshRunnable(this, listView));
    }
}
