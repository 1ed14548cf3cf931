package com.k.base;

import com.blankj.utilcode.util.Utils;
import com.galderen.movie.application.PumpkinApplication;

/**
 * Base Application of the app modules: keeps the running instance so that code without a Context
 * (storage, caches, servers) can reach the application through getInstance(). It extends the older
 * version's application class, so that version's calls reach the same instance.
 */
public class BaseApplication extends PumpkinApplication {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcode (SPUtils, ActivityUtils, ...) is used from the first line of the subclasses on;
        // setting it up here does not depend on its content provider having run first.
        Utils.init(this);
    }
}
