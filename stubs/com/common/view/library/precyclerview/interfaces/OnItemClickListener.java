// Stands in for the pull-to-refresh list library's interfaces.OnItemClickListener (com.common.view.library, an app module not in this tree): a tap on an item of the wrapped adapter (data position).
package com.common.view.library.precyclerview.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
