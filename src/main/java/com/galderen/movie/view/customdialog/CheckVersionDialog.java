package com.galderen.movie.view.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.entity.AppInfo;

/**
 * Tells of a new app version (its version and what changed) with "update now" and, unless the
 * update is forced, "later". The back key does not close it: the listener decides (onBackKey).
 */
public class CheckVersionDialog extends Dialog {
    public interface ClickListenerInterface {
        void onBackKey();

        void onContinue();

        void onWait();
    }

    private final AppInfo appInfo;
    private ClickListenerInterface listener;

    public CheckVersionDialog(Context context, AppInfo appInfo) {
        super(context, R.style.dialog_activity_style);
        this.appInfo = appInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_version);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.txt_version_title)).setText(getContext().getString(R.string.check_version_title,
                appInfo.version == null ? "" : appInfo.version));
        ((TextView) findViewById(R.id.txt_version_content)).setText(appInfo.updateContent);
        View wait = findViewById(R.id.btn_version_wait);
        wait.setVisibility(appInfo.isForceUpdate == 1 ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_version_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContinue();
                }
                if (appInfo.isForceUpdate != 1) {
                    dismiss();
                }
            }
        });
        wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onWait();
                }
            }
        });
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onBackKey();
                    }
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void setClicklistener(ClickListenerInterface listener) {
        this.listener = listener;
    }
}
