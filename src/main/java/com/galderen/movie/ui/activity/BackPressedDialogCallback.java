package com.galderen.movie.ui.activity;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.o000oOoO_2;

/**
* @file : BackPressedDialogCallback.java
* @brief : 返回按钮处理
*/
public class BackPressedDialogCallback implements o000oOoO_2<CustomDialog>{

    public final MainActivity activity;

    public BackPressedDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean OooO00o(CustomDialog dialog) {
        activity.onBackPressed();
        return true;
    }
}
