/*
 * Shows a confirmation dialog with message, tip and button texts given as strings to the
 * constructor and set when the dialog is created. Tapping the button runs the optional confirm
 * listener and then closes the dialog; the back key closes it without calling the listener. Width
 * is three quarters of the screen width.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galderen.movie.R;

/**
 * Description：带提示文字的确认dialog
 */
public class TipDialog extends Dialog {

    private Context context;

    /**
     * Optional; when null the button just dismisses.
     */
    private OnClickListner confirmListener;

    private String contentText, tipText, okText;

    public TipDialog(Context context, String contentText, String tipText, String okText) {
        super(context, R.style.dialog_activity_style);
        this.context = context;
        this.contentText = contentText;
        this.tipText = tipText;
        this.okText = okText;
    }

    /**
     * The views are built here, so the stored texts are applied only when the dialog is first
     * shown.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    public void init() {
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses directly and is consumed, bypassing the confirm listener.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    return true;
                } else {
                    return false;// 默认返回 false
                }
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tips_dialog_layout, null);
        this.setContentView(view);
        LinearLayout expandLayout = (LinearLayout) view.findViewById(R.id.ll_expanded);
        TextView contentTxt = (TextView) view.findViewById(R.id.txt_content);
        TextView tipTxt = (TextView) view.findViewById(R.id.txt_tip);
        TextView okTxt = (TextView) view.findViewById(R.id.txt_ok);
        contentTxt.setText(contentText);
        tipTxt.setText(tipText);
        okTxt.setText(okText);

        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.doConfirm();
                }
                dismiss();
            }
        });

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高分辨率
        // Uses the current screen width regardless of orientation: 1080 px wide gives 810 px.
        lp.width = (int) (d.widthPixels * 0.75); // 宽度设置为屏幕宽度的0.75

        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(OnClickListner clicklistener) {
        this.confirmListener = clicklistener;
    }

    public interface OnClickListner {
        public void doConfirm();
    }
}
