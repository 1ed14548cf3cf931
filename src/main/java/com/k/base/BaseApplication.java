package com.k.base;

import android.app.Application;

/**
 * Base Application of the app modules: keeps the running instance so that code without a Context
 * (storage, caches, servers) can reach the application through getInstance().
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
