/*
 * Copies the latest multi-selection indices from the cache menu into the shared preference
 * listener, replacing any earlier selection, so the OK handler can read them.
 */
package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;

public class CacheSelectCallback extends OnMenuItemSelectListener<BottomMenu> {

    public final CacheManagePreferenceListener listener;

    public CacheSelectCallback(CacheManagePreferenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMultiItemSelect(BottomMenu dialog, CharSequence[] text, int[] indices) {
        CacheManagePreferenceListener.setSelectedCacheTypes(listener, indices);
    }
}
