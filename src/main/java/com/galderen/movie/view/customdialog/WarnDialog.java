/*
 * Shows a one-button warning whose message and button label are string resource ids passed to the
 * constructor and resolved when the dialog is created. Tapping the button calls the optional
 * confirm listener and then dismisses; the back key dismisses without calling it. Width is three
 * quarters of the screen width.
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

/**
 * Description：提示dialog
 */
public class WarnDialog extends Dialog {

    private Context context;
    /**
     * Resource ids, not text; they are looked up with getString when the layout is built, so each
     * must name an existing string.
     */
    private int contentResId;
    private int okResId;
    private ClickListenerInterface clickListener;

    public WarnDialog(Context context,int contentResId, int okResId) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.contentResId = contentResId;
        this.okResId = okResId;
    }

    /**
     * Layout and texts are set up only here, so changes to the stored ids after the first show
     * have no effect.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    public void init() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog without notifying the listener and is consumed; other
                // keys keep default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                } else {
                    return false;// 默认返回 false
                }
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_layout, null);
        this.setContentView(view);
        TextView reminderTxt = (TextView) view.findViewById(R.id.txt_reminder_content);
        TextView okTxt = (TextView) view.findViewById(R.id.txt_ok);
        reminderTxt.setText(context.getResources().getString(contentResId));
        okTxt.setText(context.getResources().getString(okResId));
        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: with none set, the button still dismisses the dialog.
                if (clickListener != null) {
                    clickListener.doConfirm();
                }
                dismiss();
            }
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高分辨率
        // Three quarters of the current screen width, e.g. 1080 px gives 810 px.
        lp.width = (int) (d.widthPixels * 0.75); // 宽度设置为屏幕宽度的0.75

        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListener = clicklistener;
    }

    public interface ClickListenerInterface {
        public void doConfirm();
    }
}
