// Stands in for the pull-to-refresh list library's interfaces.OnItemLongClickListener (com.common.view.library, an app module not in this tree): a long press on an item of the wrapped adapter (data position).
package com.common.view.library.precyclerview.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
