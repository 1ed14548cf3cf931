package com.galderen.movie.utils;

import android.widget.Toast;

import com.galderen.vcinemalibrary.base.BaseApplication;

/**
 * One toast at a time for the whole app: a new one replaces the one showing. The duration is in
 * milliseconds; up to 2 s shows a short toast, longer a long one.
 */
public class ToastManager {
    private static ToastManager instance;
    private Toast toast;

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public void show(int resId, int duration) {
        show(BaseApplication.getContext().getString(resId), duration);
    }

    public void show(String text, int duration) {
        cancel();
        toast = Toast.makeText(BaseApplication.getContext(), text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
