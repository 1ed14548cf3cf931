/*
 * Entry screen for push notifications opened from the system tray. It routes each message's extra
 * data and then closes itself. When onSysNoticeOpened receives a message, the extras are turned
 * into JSON and this activity starts again with them as "extraMap", so onCreate or onNewIntent
 * passes them to handleIntent. That method chooses one of three routes: open the message at once
 * when the main screen exists, store it in CurrentMsgQueue while a login or splash screen shows,
 * or otherwise launch the splash screen with it. On Android 8.0, reflection unlocks the
 * orientation for translucent themes.
 */
package com.galderen.movie.activity.alipush;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;
import com.galderen.movie.R;
import com.galderen.movie.activity.login.LoginActivity;
import com.galderen.movie.activity.login.MultifunctionActivity;
import com.galderen.movie.activity.main.MainActivity;
import com.galderen.movie.activity.splash.SplashActivity;
import com.galderen.movie.application.PumpkinApplication;
import com.galderen.movie.receiver.NotificationBarEvent;
import com.galderen.vcinemalibrary.utils.PkLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class AliPushPopupActivity extends AndroidPopupActivity {

    private static final String TAG = "AliPushPopupActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run before super.onCreate. On Android 8.0, a translucent or floating activity
        // that requests a fixed orientation is rejected, so the orientation taken from the
        // manifest is cleared first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent()) {
            clearScreenOrientation();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_push_popup);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        PkLog.e(TAG, "initJump");
        if (intent != null) {
            // With the main screen already running, the message is opened at once and this screen
            // is no longer needed.
            if (PumpkinApplication.getInstance().hasMainActivity()) {
                new NotificationBarEvent().openNotification(PumpkinApplication.getInstance().getBaseContext(), intent.getStringExtra("extraMap"));
                finish();
            } else {
                Activity activity = ActivityShowingManager.getInstance().getCurrentActivity();
                // While one of these earlier screens shows, the message is kept in CurrentMsgQueue
                // instead of being opened. A newer message overwrites the one stored there.
                if (activity != null && (activity instanceof MultifunctionActivity || activity instanceof LoginActivity || activity instanceof SplashActivity)) {
                    PkLog.e(TAG, "保存消息 initAliPushJump");
                    Log.v("alipush ", "保存消息" + intent.getStringExtra("extraMap"));
                    CurrentMsgQueue.getInstance().setMsg(intent.getStringExtra("extraMap"));

                } else {
                    PkLog.e(TAG, "跳转到欢迎界面 initAliPushJump" + intent.getStringExtra("extraMap"));
                     // Without extras there is nothing to route, so the activity only finishes.
                     if (intent.getStringExtra("extraMap") != null) {
                         startActivity(new Intent(this, SplashActivity.class).putExtra("extraMap", intent.getStringExtra("extraMap")));
                     }
                }
                finish();
            }
        } else {
            // A null intent falls back to opening the main screen.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * @param title 标题
     * @param summary 内容
     * @param extraMap 扩展字段
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        PkLog.d(TAG, "title = " + title + "  summary = " + summary);
        for (Map.Entry<String, String> entry : extraMap.entrySet()) {
            PkLog.d(TAG, "Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }

        PkLog.e(TAG, String.valueOf(new Gson().toJson(extraMap)));
        // Relaunching with the JSON string means handleIntent reads one format, the "extraMap"
        // string, whichever way the screen was reached.
        startActivity(new Intent(this, AliPushPopupActivity.class).putExtra("extraMap", new Gson().toJson(extraMap)));
        finish();
    }

    private boolean isActivityTranslucent() {//判断activity是否有透明支持
        boolean result = false;
        TypedArray typeArray = null;
        try {
            // Reads the theme's Window attributes through the internal styleable array. Any
            // failure in this reflection is caught and treated as not translucent.
            typeArray = obtainStyledAttributes((int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            // isTranslucentOrFloating is a static method reached by reflection, hence the null
            // receiver.
            result = (Boolean) method.invoke(null, typeArray);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (typeArray != null) {
                typeArray.recycle();
            }
        }
        return result;
    }

    /**
     * activity屏幕旋转权限限定
     *
     * @return boolean
     */
    private boolean clearScreenOrientation() {
        try {
            // Edits the activity's own copy of its manifest info so the orientation check sees no
            // fixed orientation. Returns false if the reflection fails.
            Field ActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
            ActivityInfo.setAccessible(true);
            ((ActivityInfo) ActivityInfo.get(this)).screenOrientation = -1;//ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            ActivityInfo.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Later orientation requests are ignored under the same condition, which keeps the
        // orientation cleared in onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isActivityTranslucent()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

}
