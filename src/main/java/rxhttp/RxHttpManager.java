/*
 * Holds the application context and the HTTP settings in one static instance. init must run before
 * any getter, and setSettings before getSettings, or they throw.
 */
package rxhttp;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import http.config.HttpConfig;

@SuppressLint("StaticFieldLeak")
public class RxHttpManager {
    public static RxHttpManager instance;
    public final Context context;
    public HttpConfig settings = null;

    public RxHttpManager(@NonNull Context application) {
        this.context = application;
    }

    @NonNull
    public static RxHttpManager getInstance() {
        if (instance == null) {
            throw new NullPointerException("RxHttp must be init first");
        }
        return instance;
    }

    public static void init(@NonNull Context context) {
        // Each call replaces the instance, so settings set earlier are lost and setSettings must
        // be called again.
        instance = new RxHttpManager(context.getApplicationContext());
    }



    @NonNull
    static public HttpConfig getSettings() {
        // A missing configuration fails fast with an exception, rather than letting callers
        // receive null.
        if (getInstance().settings == null) {
            throw new RuntimeException("RetrofitSetting is uninitialized");
        }
        return getInstance().settings;
    }
    @NonNull
    public static Context getContext(){
        return getInstance().context;
    }

    public static void setSettings(@NonNull HttpConfig settings) {
        getInstance().settings = settings;
    }


}
