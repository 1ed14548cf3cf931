package com.galderen.vcinemalibrary.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens for the system keys that leave the app (Home, recent apps, long Home), which Android
 * reports through ACTION_CLOSE_SYSTEM_DIALOGS with a "reason" extra.
 */
public class HomeListener {
    public interface KeyFun {
        void home();

        void recent();

        void longHome();
    }

    private final Context context;
    private KeyFun keyFun;
    private boolean listening;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (keyFun == null || reason == null) {
                return;
            }
            if ("homekey".equals(reason)) {
                keyFun.home();
            } else if ("recentapps".equals(reason)) {
                keyFun.recent();
            } else if ("assist".equals(reason)) {
                keyFun.longHome();
            }
        }
    };

    public HomeListener(Context context) {
        this.context = context;
    }

    public void setInterface(KeyFun keyFun) {
        this.keyFun = keyFun;
    }

    public void startListen() {
        if (!listening) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            listening = true;
        }
    }

    public void stopListen() {
        if (listening) {
            context.unregisterReceiver(receiver);
            listening = false;
        }
    }
}
