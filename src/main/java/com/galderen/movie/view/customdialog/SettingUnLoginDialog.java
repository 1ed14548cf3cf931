/*
 * Shows a modal dialog with a title, message and cancel and continue buttons, each of which
 * reports to a listener and then closes the dialog. The layout is built in onCreate through init,
 * so views exist only once the dialog has been shown. The back key is handed to the listener's
 * onBack and consumed, so back never closes the dialog by itself. The listener is set through
 * setClicklistener and must be present before either button is tapped.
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
import com.galderen.movie.utils.ResolutionUtil;
import com.galderen.vcinemalibrary.utils.PkLog;

public class SettingUnLoginDialog extends Dialog {

    private String title;
    private TextView titleText;
    private TextView contentText;
    private TextView cancelText;
    private TextView continueText;
    private LinearLayout bottomLayout;
    private View dividerLine;


    private Context context;
    private ClickListenerInterface clickListener;

    /**
     * Every argument other than context is not read; the fixed dialog style is used regardless of
     * theme.
     */
    public SettingUnLoginDialog(Context context, int flag, int from, int theme) {
        super(context, R.style.dialog_activity_style);
        PkLog.i("HGHH", "context:" + context.toString());
        this.context = context;
    }

    public SettingUnLoginDialog(Context context) {
        super(context, R.style.dialog_activity_style);
        PkLog.i("HGHH", "context:" + context.toString());
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    public void init() {
        // Back is consumed even with no listener set, so then it has no effect at all; other keys
        // fall through to default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (clickListener != null) clickListener.onBack();
                    return true;
                } else {
                    return false;// 默认返回 false
                }
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_settingunlogin, null);
        this.setContentView(view);

        titleText = (TextView) view.findViewById(R.id.txt_title);
        contentText = (TextView) view.findViewById(R.id.txt_content);
        cancelText = (TextView) view.findViewById(R.id.txt_cancel);
        continueText = (TextView) view.findViewById(R.id.txt_continue);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        dividerLine = view.findViewById(R.id.view_line_hor);
        // Scales the title, message, bottom bar and divider; the two button texts are not passed
        // in by themselves.
        this.scaleViews();


        continueText.setOnClickListener(new ButtonClickListener());
        cancelText.setOnClickListener(new ButtonClickListener());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高分辨率
        // Width is 0.9 of the shorter screen side, so it fits in either orientation: 1080x1920 or
        // 1920x1080 both give 972 px.
        if (d.widthPixels < d.heightPixels)
            lp.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕较短边的0.9
        else
            lp.width = (int) (d.heightPixels * 0.9); // 宽度设置为屏幕较短边的0.9

        dialogWindow.setAttributes(lp);
    }

    private void scaleViews() {
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(context);
        resolutionUtil.scaleView(contentText);
        resolutionUtil.scaleView(titleText);
        resolutionUtil.scaleView(bottomLayout);
        resolutionUtil.scaleView(dividerLine);

    }


    /**
     * 设置确定取消按钮的回调
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * 确定取消按钮的点击监听
     */
    private class ButtonClickListener implements View.OnClickListener {

        /**
         * Both buttons share one listener class told apart by view id; each notifies the listener
         * first and then dismisses, and clickListener is dereferenced without a null check.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_cancel:
                    clickListener.doCancel();
                    dismiss();
                    break;
                case R.id.txt_continue:
                    clickListener.doConfirm();
                    dismiss();
                    break;
            }
        }

    }

    /**
     * onBack is reported only for the back key; doCancel and doConfirm come from the buttons.
     */
    public interface ClickListenerInterface {
        public void doConfirm();

        public void doCancel();


        public void onBack();
    }

}
