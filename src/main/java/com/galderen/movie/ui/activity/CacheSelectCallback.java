package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.o0Oo0oo_2;

/**
 * Stores the menu's current selected indices on the listener, replacing any earlier selection.
 */
public class CacheSelectCallback extends o0Oo0oo_2<BottomMenu> {

    public final CacheManagePreferenceListener listener;

    public CacheSelectCallback(CacheManagePreferenceListener listener) {
        this.listener = listener;
    }

    @Override
    public void OooO0O0(BottomMenu dialog, CharSequence[] text, int[] indices) {
        CacheManagePreferenceListener.setSelectedCacheTypes(listener, indices);
    }
}
