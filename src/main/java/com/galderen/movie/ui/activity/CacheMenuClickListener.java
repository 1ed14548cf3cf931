/*
 * Handles the cache menu's OK button by starting one background clear task for each selected row,
 * using the indices stored on the shared preference listener.
 */
package com.galderen.movie.ui.activity;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnBottomMenuButtonClickListener;

public class CacheMenuClickListener implements OnBottomMenuButtonClickListener<BottomMenu> {

    public final CacheManagePreferenceListener preferenceListener;

    public CacheMenuClickListener(CacheManagePreferenceListener preferenceListener) {
        this.preferenceListener = preferenceListener;
    }

    @Override
    public boolean onClick(BottomMenu dialog, View v) {
        int[] types = CacheManagePreferenceListener.getSelectedCacheTypes(preferenceListener);
        // With nothing selected, no task starts.
        if (types == null) {
            return false;
        }
        for (int type : types) {
            ThreadUtils.SimpleTask task = null;
            // Index 0 maps to the image cache and 1 to the API cache; any other index leaves task
            // null, and that row is skipped.
            switch (type) {
                case 0:
                    task = new ClearImageCacheTask(this);
                    break;
                case 1:
                    task = new ClearApiCacheTask(this);
                    break;
            }
            if (task != null) {
                ThreadUtils.executeByIo(task);
            }
        }

        return false;
    }
}
