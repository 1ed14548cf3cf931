// Stands in for com.azhon.appupdate.listener.OnButtonClickListener (io.github.azhon:appupdate, not served): clicks on the update dialog's buttons.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
