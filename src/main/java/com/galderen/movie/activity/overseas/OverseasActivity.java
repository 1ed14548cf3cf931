/*
 * Screen showing contact texts that can be copied by long press, and that closes the whole app on
 * a double back press. A long press opens a small popup over the text, and tapping it copies the
 * trimmed text to the clipboard. The first back press shows a tip and sets a flag that a delayed
 * handler message clears two seconds later; a second press inside that window exits. On destroy it
 * disconnects MQTT, notifies analytics, reapplies the lighting setting, waits briefly on the
 * shared pool, then kills the process.
 */
package com.galderen.movie.activity.overseas;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galderen.movie.R;
import com.galderen.movie.activity.base.PumpkinNoSwipBaseActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.utils.ToastUtil;
import com.galderen.movie.utils.singleton.PumpkinGlobal;
import com.galderen.vcinemalibrary.utils.DipUtil;
import com.galderen.vcinemalibrary.utils.ExceptionErrorCollectManager;
import com.galderen.vcinemalibrary.utils.ExecutorUtils;
import com.galderen.vcinemalibrary.utils.PkLog;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

public class OverseasActivity extends PumpkinNoSwipBaseActivity {
    /**
     * What code of the delayed message; only a message with this code clears the back-press flag.
     */
    private static final int EXIT_TIP_MESSAGE = 1111;
    private Handler exitHandler;
    /**
     * True between the first back press and the delayed clear; while true, the next back press
     * exits.
     */
    private boolean mBackPressed = false;

    private TextView wechatText;
    private TextView emailText;
    private TextView tencentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overseas);

        // Created in onCreate, so it runs on the main thread's looper; returning true marks every
        // message handled, whatever its code.
        exitHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == EXIT_TIP_MESSAGE) {
                    mBackPressed = false;
                }
                return true;
            }
        });

        wechatText = findViewById(R.id.txt_wechat);
        emailText = findViewById(R.id.txt_email);
        tencentText = findViewById(R.id.txt_tencent);

        // Returning true consumes the long press, so no click fires after it.
        wechatText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPopup(wechatText);
                return true;
            }
        });
        emailText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPopup(emailText);
                return true;
            }
        });
        tencentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyPopup(tencentText);
                return true;
            }
        });
    }

    private void showCopyPopup(final TextView target){
        // A new popup is built on each long press and nothing keeps it after dismissal.
        View view = LayoutInflater.from(OverseasActivity.this).inflate(R.layout.item_popup_copy,null);
        TextView textCopy = (TextView) view.findViewById(R.id.text_copy);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touch together with a background drawable lets a tap outside close the popup;
        // focusable lets it take the back key first.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Shifted up by 45dp so it covers the target instead of hanging below; on a 3x density
        // screen that is about 135 px.
        popupWindow.showAsDropDown(target,0,-DipUtil.dip2px(this,45));

        textCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is read at tap time, so the copy matches what the view shows then, with
                // edge whitespace removed.
                String copyContent = target.getText().toString().trim();
                //get clipboard management class
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyContent);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        PkLog.i("4444", "mBackPressed:" + mBackPressed);
        // Example: a press at 0 ms shows the tip and schedules the clear for 2000 ms; a press at
        // 1500 ms exits, while one at 2500 ms only shows the tip again.
        if (!mBackPressed) {
            // Cancelling the current toast first makes the tip show at once rather than wait
            // behind another toast.
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            mBackPressed = true;
            exitHandler.sendEmptyMessageDelayed(EXIT_TIP_MESSAGE, 2000);
        } else {
            // Stops every activity, then System.exit(0) ends the process, so nothing after this
            // runs.
            PumpkinApplication.StopAllActivity();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
        try {
            MobclickAgent.onKillProcess(this);
            PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
            // Blocks the main thread up to 300 ms for the shared pool to terminate, giving
            // background work a short window before the process is killed.
            ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt during the wait is reported, and the process kill below still runs.
            ExceptionErrorCollectManager.getInstance().collectError(e);
            e.printStackTrace();
        }
        // Runs on every path through onDestroy, so destroying this screen always ends the app
        // process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
