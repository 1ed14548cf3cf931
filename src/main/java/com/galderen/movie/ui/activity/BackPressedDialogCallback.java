/*
 * Back-press listener for the last-watch CustomDialog: it forwards to MainActivity.onBackPressed,
 * which dismisses the prompt when it is showing, and returns true.
 */
package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBackPressedListener;

/**
* @file : BackPressedDialogCallback.java
* @brief : 返回按钮处理
*/
public class BackPressedDialogCallback implements OnBackPressedListener<CustomDialog>{

    public final MainActivity activity;

    public BackPressedDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onBackPressed(CustomDialog dialog) {
        activity.onBackPressed();
        return true;
    }
}
