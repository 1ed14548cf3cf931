package com.galderen.movie.common.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The app's toast helper: init(app) once (CommonApplication), then show... from any thread.
 * The text is shown on the main thread with the application context; empty text is skipped.
 */
public final class ToastUtils {

    private static Application application;
    /**
     * Display time in seconds for show(); 2 or less is Toast.LENGTH_SHORT, more is LENGTH_LONG.
     */
    private static int duration = 2;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setDuration(int seconds) {
        duration = seconds;
    }

    public static void show(CharSequence text) {
        show(text, duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int length) {
        if (application == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
