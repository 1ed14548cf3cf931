/*
 * Shows a loading layout in a dialog styled with case_dialog_style; the layout is inflated in
 * onCreate and the window is then set to 80% of the screen width.
 */
package com.galderen.movie.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.galderen.movie.R;

public class LoadingDialog extends Dialog {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public LoadingDialog(Context context) {
        super(context, R.style.case_dialog_style);
        this.context = context;
    }

    public void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.loading_layout, null));
        Window dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        //获取屏幕宽高
        DisplayMetrics d = context.getResources().getDisplayMetrics();

        //设置宽度
        lp.width = (int) (d.widthPixels * 0.8);
        // Width follows widthPixels only, so in landscape it is 80% of the long side, e.g. 1536 px
        // on a 1920x1080 screen; height keeps its existing value.
        dialogWindow.setAttributes(lp);
    }
}
