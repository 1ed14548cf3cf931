// Stands in for Vicrab crash reporting (com.vicrab, not served): reports are written to the log with their tags, nothing is sent.
package com.vicrab;

import android.util.Log;

import com.vicrab.android.AndroidVicrabClientFactory;
import com.vicrab.context.Context;

public class Vicrab {
    private static final Context CONTEXT = new Context();

    public static void init(String dsn, AndroidVicrabClientFactory factory) {
    }

    public static Context getContext() {
        return CONTEXT;
    }

    public static void capture(Throwable throwable) {
        Log.w("Vicrab", "captured " + CONTEXT.getTags(), throwable);
    }

    public static void clearContext() {
        CONTEXT.clear();
    }
}
