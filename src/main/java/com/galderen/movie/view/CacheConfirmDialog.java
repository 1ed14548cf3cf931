/*
 * Shows a centred confirm dialog whose message and two button captions come from string resource
 * ids given to the constructor. The ids are stored and resolved only when onCreate inflates the
 * layout and calls init. init also wires the back key and both buttons to a ClickListenerInterface
 * and sizes the window from the screen. The cancel button, the continue button and the back key
 * each notify the listener and then dismiss the dialog.
 */
package com.galderen.movie.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.vcinemalibrary.utils.PkLog;

public class CacheConfirmDialog extends Dialog {

    private Context context;

    private int contentResId;

    private int continueResId;

    private int cancelResId;

    /**
     * Set through setClicklistener. The button handler calls it without a null check, so it must
     * be set before a button is tapped; the back-key handler accepts null.
     */
    private ClickListenerInterface listener;

    private String extraTag;


    public CacheConfirmDialog(Context context, int contentResId,int continueResId,int cancelResId) {
        super(context, R.style.dialog_activity_style);
        PkLog.i("HGHH","context:" + context.toString());
        this.context = context;
        this.contentResId = contentResId;
        this.continueResId = continueResId;
        this.cancelResId = cancelResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cache_confirm_layout);
        init();
    }

    /**
     * Needs setContentView to have run first, because it looks up views in the inflated layout.
     */
    public void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//内容区域外显示透明
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                // Every back key event is consumed here, so the dialog's default back handling
                // does not run and onBack is reported instead.
                if (arg1 == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        listener.onBack();
                    }
                    arg0.dismiss();
                    return true;
                }
                return false;
            }
        });
        TextView mText = findViewById(R.id.txt_content);
        TextView mCancel = findViewById(R.id.txt_cancel);
        TextView mContinue = findViewById(R.id.txt_continue);
        mText.setText(context.getResources().getString(contentResId));
        mCancel.setText(context.getResources().getString(cancelResId));
        mContinue.setText(context.getResources().getString(continueResId));
        mContinue.setOnClickListener(new ActionClickListener());
        mCancel.setOnClickListener(new ActionClickListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 332/360 of the smaller screen side in either orientation: 1080 by 1920
        // gives 1080 * 332 / 360 = 996 px.
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        //这里宽度按360的宽度去算
        if(d.widthPixels < d.heightPixels){
            lp.width = d.widthPixels * 332 /360;
        } else {
            lp.width = d.heightPixels * 332 /360;
        }
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface listener) {
        this.listener = listener;
    }

    private class ActionClickListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.txt_cancel:
                    listener.doCancel();
                    dismiss();
                    break;
                case R.id.txt_continue:
                    listener.doConfirm();
                    dismiss();
                    break;
            }
        }
    }

    public interface ClickListenerInterface {
        void doCancel();

        void onBack();

        void doConfirm();
    }

}
