// Stands in for the pull-to-refresh list library's interfaces.OnRefreshListener (com.common.view.library, an app module not in this tree): the list was pulled down far enough, or refreshing was started by code.
package com.common.view.library.precyclerview.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
