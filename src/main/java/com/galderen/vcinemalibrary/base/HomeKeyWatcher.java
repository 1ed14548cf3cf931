package com.galderen.vcinemalibrary.base;

import android.content.Context;

import com.galderen.vcinemalibrary.utils.HomeListener;

/**
 * Reports Home key presses only; the key broadcast is watched by HomeListener.
 */
public class HomeKeyWatcher {
    public interface OnHomePressedListener {
        void onHomePressed();
    }

    private final HomeListener homeListener;
    private OnHomePressedListener listener;

    public HomeKeyWatcher(Context context) {
        homeListener = new HomeListener(context);
        homeListener.setInterface(new HomeListener.KeyFun() {
            @Override
            public void home() {
                if (listener != null) {
                    listener.onHomePressed();
                }
            }

            @Override
            public void recent() {
            }

            @Override
            public void longHome() {
            }
        });
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        homeListener.startListen();
    }

    public void stopWatch() {
        homeListener.stopListen();
    }
}
