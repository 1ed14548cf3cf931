/*
 * Shows a confirm/cancel dialog whose theme, layout and gravity come from the four-argument
 * constructor, or default to dialog_activity_style and dialog_detainment. The view is built in
 * onCreate through init, which also intercepts the back key and sizes the window from the screen's
 * shorter side. Button taps go to ButtonClickListener, which notifies the registered
 * ClickListenerInterface and then dismisses. The back key only notifies onBack and leaves the
 * dialog showing.
 */
package com.galderen.movie.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.PkLog;

/**
 * 挽留弹框
 */
public class DetainmentDialog extends Dialog {

    private Context context;
    private String text;
    private ClickListenerInterface clickListener;
    /**
     * Default layout; only the four-argument constructor replaces it, and init inflates whatever
     * value this holds when onCreate runs.
     */
    private int layout = R.layout.dialog_detainment;

    public DetainmentDialog(Context context, int theme, int layout, int gravity) {
        super(context, theme);
        PkLog.i("HGHH", "context:" + context.toString());
        this.context = context;
        this.layout = layout;
        // Gravity is applied to the window during construction, before onCreate builds the
        // content.
        getWindow().setGravity(gravity);
    }

    public DetainmentDialog(Context context) {
        super(context, R.style.dialog_activity_style);
        PkLog.i("HGHH", "context:" + context.toString());
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the default cancel never runs; closing
                // is left to the onBack handler. The key action is not checked, so onBack runs for
                // each back event delivered, down and up alike.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (clickListener != null) {
                        clickListener.onBack();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        View view = LayoutInflater.from(context).inflate(layout, null);
        setContentView(view);

        TextView textView = (TextView) view.findViewById(R.id.txt_content);
        TextView cancel = (TextView) view.findViewById(R.id.txt_cancel);
        TextView enter = (TextView) view.findViewById(R.id.txt_continue);

        enter.setOnClickListener(new ButtonClickListener());
        cancel.setOnClickListener(new ButtonClickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //获取屏幕宽高
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        //设置宽度
        if (d.widthPixels < d.heightPixels) {
            // Width is 80% of the shorter screen side, e.g. 1080x1920 portrait gives 864 px and
            // 1920x1080 landscape also gives 864 px, so the width stays the same across
            // orientations.
            lp.width = (int) (d.widthPixels * 0.8);
        } else {
            lp.width = (int) (d.heightPixels * 0.8);
        }

        // Only the width is changed; height keeps the window's existing value.
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The listener is called before dismiss, so its callback runs while the dialog is
            // still showing; this handler has no null check, so setClicklistener must be called
            // before either button can be tapped.
            switch (view.getId()) {
                case R.id.txt_continue:
                    clickListener.doConfirm();
                    dismiss();
                    break;

                case R.id.txt_cancel:
                    clickListener.doCancel();
                    dismiss();
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        public void doConfirm();

        public void doCancel();

        public void onBack();
    }

}
