/*
 * Watches connectivity broadcasts and forwards the current network type to the attached receiver
 * group under the key "network_state". onAdded reads a starting value and registers
 * NetChangeBroadcastReceiver. Each broadcast cancels and re-posts a one-second check, so a burst
 * of broadcasts leads to a single read. The check reads the type through a weak context and posts
 * it to the main-looper handler as a MSG_NETWORK_CHANGE message, where it is compared with
 * networkState. destroy, also run from onRemoved, cancels the pending check, unregisters the
 * receiver and drops queued messages.
 */
package com.welnofen.extension;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import com.kk.taurus.playerbase.extension.BaseEventProducer;

import logging.Logger;

import com.kk.taurus.playerbase.utils.NetworkUtils;

/**
 * Reports the network type to the receivers as "network_state", only when it changes, 1 s after
 * the last connectivity broadcast.
 */
public class NetworkEventProducer extends BaseEventProducer {
    public final String TAG = "NetworkEventProducer";
    /**
     * Code that marks a network-type result; pendingCheck sends it, and the handler ignores
     * messages with any other code.
     */
    public static final int MSG_NETWORK_CHANGE = 100;
    public Context              appContext;
    /**
     * Last type sent, or the type read in onAdded; each new reading is compared against it.
     */
    public int                  networkState;
    public NetChangeBroadcastReceiver receiver;

    /**
     * Bound to the main looper, so the comparison, the write to networkState and sendData all run
     * on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_NETWORK_CHANGE) {
                // obj holds the int that pendingCheck boxed, so this cast unboxes it.
                int tmp = (int) msg.obj;
                // Repeats of the stored type are dropped, including a first broadcast that matches
                // the value read in onAdded.
                if(networkState == tmp) {
                    return;
                }
                networkState = tmp;
                // networkState is updated even when no receiver group is attached, so a later
                // reading is compared with the newest value rather than a stale one.
                if(getReceiverGroup() != null) {
                    sendData("network_state", networkState);
                    Logger.log(TAG, "onNetworkChange : " + networkState);
                }
            }
        }
    };

    public NetworkEventProducer(Context context) {
        // Keeps the application context, so the broadcast registration is tied to the application
        // and not to the caller's context.
        appContext = context.getApplicationContext();
    }

    private void registerReceiver() {
        // Clears any earlier receiver first, so a second onAdded never leaves two registered.
        unregisterReceiver();
        if(appContext != null) {
            receiver = new NetChangeBroadcastReceiver(appContext, handler);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            appContext.registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        // Unregistering a receiver that is not registered throws; the catch prints it and leaves
        // the receiver field set.
        try {
            if(appContext != null && receiver != null) {
                appContext.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdded() {
        // Read before registering, so the handler has a baseline before any broadcast arrives.
        networkState = NetworkUtils.getNetworkState(appContext);
        registerReceiver();
    }

    @Override
    public void onRemoved() {
        destroy();
    }

    @Override
    public void destroy() {
        // The check is cancelled through the receiver before unregistering, because
        // unregisterReceiver sets the field to null.
        if(receiver != null) {
            receiver.cancelPendingCheck();
        }
        unregisterReceiver();
        // Also drops a result that a check has already posted, so no network_state is sent after
        // destroy.
        handler.removeMessages(MSG_NETWORK_CHANGE);
    }

    public static class NetChangeBroadcastReceiver extends BroadcastReceiver {

        /**
         * Weak, so a registered receiver does not by itself keep the context reachable; the check
         * gives up once the context is cleared.
         */
        public WeakReference<Context> contextRef;
        public Handler                handler;

        public NetChangeBroadcastReceiver(Context context, Handler handler) {
            contextRef = new WeakReference<>(context);
            this.handler = handler;
        }

        public void cancelPendingCheck() {
            handler.removeCallbacks(pendingCheck);
        }

        /**
         * A single Runnable instance, so removeCallbacks in onReceive and cancelPendingCheck can
         * find and remove the one posted copy.
         */
        public Runnable pendingCheck = new Runnable() {
            @Override
            public void run() {
                if(contextRef == null || contextRef.get() == null)
                    return;
                int type = NetworkUtils.getNetworkState(contextRef.get());
                Message msg = Message.obtain();
                msg.what = MSG_NETWORK_CHANGE;
                msg.obj = type;
                handler.sendMessage(msg);
            }
        };

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Removing before posting debounces: broadcasts at 0 ms and 600 ms leave one
                // check, which runs at 1600 ms.
                handler.removeCallbacks(pendingCheck);
                handler.postDelayed(pendingCheck, 1000);
            }
        }
    }

}
