// Stands in for the pull-to-refresh list library's interfaces.OnLoadMoreListener (com.common.view.library, an app module not in this tree): the list was scrolled to its end.
package com.common.view.library.precyclerview.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
