// Stands in for the pull-to-refresh list library's WrapContentLinearLayoutManager (com.common.view.library, an app module not in this tree): a LinearLayoutManager that measures the list to its content.
package com.common.view.library.precyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The platform LinearLayoutManager already measures a wrap_content list to its items (auto-measure).
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
