/*
 * Holds one lazily created shared instance plus a static Context that init stores; the network
 * threads read that Context when they send requests.
 */
package com.galderen.vcinemalibrary.singleton;

import android.content.Context;

public class PumpkinManager {
    private static PumpkinManager instance;
    /**
     * Static, so every caller shares it; it stays null until init runs.
     */
    public static Context mContext;

    private PumpkinManager() {
    }

    public static PumpkinManager getInstance() {
        if (instance == null) {
            synchronized (PumpkinManager.class) {
                if (instance == null) {
                    instance = new PumpkinManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
    }
}
